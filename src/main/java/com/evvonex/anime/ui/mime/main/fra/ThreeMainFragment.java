/*
 * Template page that lists templates in a two-column grid and opens a chosen one on the drawing
 * board. A tap first asks for storage permissions. Once they are granted, the template image is
 * written to a save folder if it is not already there, and its path is sent to BoardActivity in
 * copy mode. When the board returns RESULT_OK with a non-empty savePath extra, a
 * PaintingRecordEntity of type "2" is stored. That is the same type the header link passes to
 * PaintingRecordActivity.
 */
package com.evvonex.anime.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.databinding.FraMainThreeBinding;
import com.evvonex.anime.entitys.PaintingRecordEntity;
import com.evvonex.anime.ui.adapter.TemplateAdapter;
import com.evvonex.anime.ui.mime.record.PaintingRecordActivity;
import com.evvonex.anime.utils.VTBStringUtils;
import com.evvonex.anime.utils.VTBTimeUtils;
import com.ning.heibaid.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.board.model.TemplateModel;
import com.viterbi.board.ui.draw01.BoardActivity;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.util.FileSaveUtils;
import com.viterbi.common.util.PermissionDialogUtils;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;

import java.io.File;
import java.util.List;

/**
 * @brief: 模板列表
 */
public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {


    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }


    private TemplateAdapter adapter;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(v -> {
            onClickCallback(v);
        });

        // adapter is created in initView, so this listener can only be attached after initView has
        // run.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<TemplateModel>() {
            @Override
            public void onItemClick(View view, int position, TemplateModel itemData) {
                PermissionDialogUtils.requestWithDialog(mContext, true, true, "", "当前功能需要使用部分权限,点击确定获取", true,VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionDialogUtils.OnPermissionResult() {
                    @Override
                    public void onResult(boolean isAgree) {
                        if (isAgree) {
                            // Save the template image once, then open it on the board for copying
                            String fileTitle = itemData.getTemplateName().replace("【模板】", "");
                            String path = FileSaveUtils.getSaveDirPath(mContext, "dearxy");
                            String mImageSavePath = path + File.separator + fileTitle + ".jpg";
                            // An existing file with that name is reused, so each template image is
                            // decoded and written only once. The board is always given
                            // mImageSavePath, which is built from the same folder name and file
                            // name passed to saveBitmap.
                            if (!FileUtils.isFileExists(mImageSavePath)) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), itemData.getTemplateResId());
                                FileSaveUtils.saveBitmap(mContext, bitmap, "dearxy", fileTitle + ".jpg", false);
                            }
                            Intent intent = new Intent(mContext, BoardActivity.class);
                            intent.putExtra("extra_image_path", mImageSavePath);
                            intent.putExtra("Copying", true);
                            launcher.launch(intent);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
        });


    }

    /**
     * Registered in a field initializer, while the fragment is being constructed, which is early
     * enough for registerForActivityResult. A cancelled board, a missing result intent or an empty
     * savePath stores nothing.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    String savePath = result.getData().getStringExtra("savePath");
                    if (!StringUtils.isEmpty(savePath)) {
                        PaintingRecordEntity entity = new PaintingRecordEntity();
                        // Only the returned path and the current time are recorded; type "2" ties
                        // the row to the list opened by onClickCallback.
                        entity.setCreateTime(VTBTimeUtils.currentDateParserLong());
                        entity.setPath(savePath);
                        entity.setType("2");
                        DatabaseManager.getInstance(mContext).getPaintingRecordDao().insert(entity);
                    }

                }
            }
        }
    });

    @Override
    public void initView() {
        // Two columns here match the span count given to GridSpacesItemDecoration on the next
        // line, with 15dp spacing.
        binding.recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(2, SizeUtils.dp2px(15), false));
        List<TemplateModel> list = TemplateModel.getTemplateList(mContext);
        adapter = new TemplateAdapter(requireContext(), list, R.layout.item_template);
        binding.recycler.setAdapter(adapter);

        CoreManager.getInstance().showInListContainer(getActivity(), binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to CoreManager as PageType.TEMPLATE on each resume, including a return
        // from the board.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.TEMPLATE);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_01) {
            PaintingRecordActivity.start(mContext, "2");
        }
    }
}
