/*
 * Lists saved painting records of one type in a two-column grid and lets the user view, select and
 * delete them. initView reads the type extra set by start and loads the matching rows into
 * listAda, which backs the adapter. Outside edit mode a tap opens the image full screen; in edit
 * mode, toggled by tv_edit, a tap goes to the adapter's setSe, and tv_se selects or clears all
 * rows. clickDelete gathers the rows whose isSe is true and, after confirmation, removes each from
 * the database, from storage and from listAda.
 */
package com.evvonex.anime.ui.mime.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.databinding.ActivityPaintingRecordBinding;
import com.evvonex.anime.entitys.PaintingRecordEntity;
import com.evvonex.anime.ui.adapter.PaintingRecordAdapter;
import com.evvonex.anime.utils.VTBStringUtils;
import com.flyjingfish.openimagelib.OpenImage;
import com.ning.heibaid.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品界面
 */
public class PaintingRecordActivity extends WrapperBaseActivity<ActivityPaintingRecordBinding, BasePresenter> {
    /**
     * Type taken from the "type" extra; only records of this type are queried.
     */
    private String mType;

    private PaintingRecordAdapter adapter;

    /**
     * Selection lives in each entity's se flag, so select-all and clickDelete both read and write
     * this list.
     */
    private List<PaintingRecordEntity> listAda;

    /**
     * The type string, for example "1" from the main fragment, is the only extra this screen
     * reads.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, PaintingRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // isEdit decides whether a tap selects the item or previews it.
                if (isEdit) {
                    adapter.setSe(position);
                } else {
                    // Opens the record's stored path as a full-screen image.
                    OpenImage.with(mContext)
                            .setNoneClickView()
                            .setImageUrl(listAda.get(position).getPath(), com.flyjingfish.openimagelib.enums.MediaType.IMAGE)
                            .show();
                }
            }
        });
    }

    @Override
    public void initView() {
        mType = getIntent().getStringExtra("type");
        initToolBar("我的作品");
        // Loaded once here; later deletions change listAda in memory and do not query again.
        listAda = DatabaseManager.getInstance(mContext).getPaintingRecordDao().queryByType(mType);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(15));
        adapter = new PaintingRecordAdapter(mContext, listAda, R.layout.item_painting_record);
        binding.recycler.setAdapter(adapter);
    }

    /**
     * isEdit tracks manage mode; isSe records whether select-all last selected or cleared
     * everything, and individual taps do not change it.
     */
    private boolean isEdit = false;
    private boolean isSe = false;

    @Override
    public void onClickCallback(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.tv_edit) {
            clickEdit();
        } else if (id == R.id.tv_delete) {
            clickDelete();
        } else if (id == R.id.tv_se) {
            // 全选或取消全选
            isSe = !isSe;
            // Every row gets the same flag, then the whole grid is redrawn.
            for (int i = 0; i < listAda.size(); i++) {
                listAda.get(i).setSe(isSe);
            }
            adapter.notifyDataSetChanged();
            if (isSe) {
                // The count becomes the full list size when selecting all and zero when clearing,
                // and the icon switches between ic_se and ic_se_un to match.
                adapter.setSeCount(listAda.size());
                Drawable drawableSe = ContextCompat.getDrawable(mContext, R.mipmap.ic_se);
                drawableSe.setBounds(0, 0, drawableSe.getMinimumWidth(), drawableSe.getMinimumHeight());
                binding.tvSe.setCompoundDrawables(null, drawableSe, null, null);
            } else {
                adapter.setSeCount(0);
                Drawable drawableSe = ContextCompat.getDrawable(mContext, R.mipmap.ic_se_un);
                drawableSe.setBounds(0, 0, drawableSe.getMinimumWidth(), drawableSe.getMinimumHeight());
                binding.tvSe.setCompoundDrawables(null, drawableSe, null, null);
            }
        }
    }

    /**
     * Toggles manage mode: the label flips between 取消 and 管理, and the button bar is shown or
     * hidden (INVISIBLE keeps its space).
     */
    private void clickEdit() {
        isEdit = !isEdit;
        if (isEdit) {
            binding.tvEdit.setText("取消");
            binding.conButton.setVisibility(View.VISIBLE);
        } else {
            binding.tvEdit.setText("管理");
            binding.conButton.setVisibility(View.INVISIBLE);
        }
        adapter.setIsEdit(isEdit);
    }

    /**
     * Selected rows are first copied to a separate list, so confirm can remove them from listAda
     * while looping over the copy. With nothing selected, a toast is shown and no dialog opens.
     */
    private void clickDelete() {
        List<PaintingRecordEntity> selected = new ArrayList<>();
        for (int i = 0; i < listAda.size(); i++) {
            if (listAda.get(i).isSe()) {
                selected.add(listAda.get(i));
            }
        }
        if (selected.size() <= 0) {
            ToastUtil.showToast("请先选择在进行删除");
            return;
        }
        DialogUtil.showConfirmDialog(mContext,
                "",
                "点击确定进行删除",
                new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        for (int i = 0; i < selected.size(); i++) {
                            DatabaseManager.getInstance(mContext).
                                    getPaintingRecordDao().
                                    delete(selected.get(i));
                            // Deletes the image file at the record's path as well as the database
                            // row.
                            VTBStringUtils.deleteImage(mContext, selected.get(i).getPath());
                            listAda.remove(selected.get(i));
                        }
                        // The selection count is reset because every selected row is now gone, and
                        // the adapter is refreshed from the shortened listAda.
                        adapter.setSeCount(0);
                        adapter.addAllAndClear(listAda);
                        ToastUtil.showToast("删除成功");
                    }

                    @Override
                    public void cancel() {

                    }
                }
        );
    }

    /**
     * Sets the data-binding layout right after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_painting_record);
    }
}
