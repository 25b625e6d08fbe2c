/*
 * Shows a two-column grid of painting wallpapers and lets the user download one and open it in a
 * drawing board. When the local wallpaper table is empty, the presenter fetches a JSON list, and
 * queryJsonSuccess stores it in the database before showList reloads it; otherwise showList reads
 * straight from the database. Tapping an item or its edit icon asks for confirmation and storage
 * permission, then the presenter fetches the image stream, which getBitmapSuccess saves to a file
 * and passes to BoardActivity. A path returned by the board is stored as a painting record of type
 * "1".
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
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.databinding.FraMainTwoBinding;
import com.evvonex.anime.entitys.PaintingRecordEntity;
import com.evvonex.anime.entitys.PaintingWallpaperEntity;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.evvonex.anime.ui.adapter.PaintingWallpaperAdapter;
import com.evvonex.anime.ui.mime.main.MainTwoPresenter;
import com.evvonex.anime.ui.mime.main.MainTwoView;
import com.evvonex.anime.ui.mime.main.TwoMainPresenterImpl;
import com.evvonex.anime.ui.mime.record.PaintingRecordActivity;
import com.evvonex.anime.utils.VTBStringUtils;
import com.evvonex.anime.utils.VTBTimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ning.heibaid.R;
import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.basecore.EventType;
import com.viterbi.board.ui.draw01.BoardActivity;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.utils.BitmapUtil;
import com.viterbi.common.utils.PermissionUtil;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, MainTwoPresenter> implements MainTwoView, BaseAdapterOnClick {

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    private PaintingWallpaperAdapter adapter;

    /**
     * Holds the wallpapers in display order; the click callbacks look up the image URL here by
     * adapter position, so its order must match what showList last gave the adapter.
     */
    private List<PaintingWallpaperEntity> listAda;

    /**
     * Receives clicks on views inside an item, because initView passes this fragment to the
     * adapter; only the edit icon reacts, running the same confirm-then-permission flow as a
     * whole-item tap.
     */
    @Override
    public void baseOnClick(View v, int position, Object item) {
        if (v.getId() == R.id.iv_edit) {
            DialogUtil.showConfirmDialog(mContext,
                    "",
                    "点击确定开始下载图片进行编辑",
                    new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            // The fetch starts only when agree is true; a refusal does nothing
                            // further.
                            PermissionUtil.requestPermissions(mContext,
                                    true,
                                    true,
                                    "",
                                    "当前功能需要使用存储权限,点击确定获取",
                                    true,
                                    VTBStringUtils.getPersmissionsPrompt(mContext),
                                    new PermissionUtil.PermissionCallback() {
                                        @Override
                                        public void onResult(boolean agree) {
                                            if (agree) {
                                                // The download result arrives later, through
                                                // getBitmapSuccess.
                                                presenter.getBitmap(listAda.get(position).getImgUrl());
                                            }
                                        }
                                    },
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            );
                        }

                        @Override
                        public void cancel() {

                        }
                    }
            );
        }
    }

    @Override
    public void bindEvent() {
        // Layout clicks are routed to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
        // Whole-item taps run the same confirmation and permission flow as the edit icon in
        // baseOnClick.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                DialogUtil.showConfirmDialog(mContext,
                        "",
                        "点击确定开始下载图片进行编辑",
                        new ConfirmDialog.OnDialogClickListener() {
                            @Override
                            public void confirm() {
                                PermissionUtil.requestPermissions(mContext,
                                        true,
                                        true,
                                        "",
                                        "当前功能需要使用存储权限,点击确定获取",
                                        true,
                                        VTBStringUtils.getPersmissionsPrompt(mContext),
                                        new PermissionUtil.PermissionCallback() {
                                            @Override
                                            public void onResult(boolean agree) {
                                                if (agree) {
                                                    presenter.getBitmap(listAda.get(position).getImgUrl());
                                                }
                                            }
                                        },
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                );
                            }

                            @Override
                            public void cancel() {

                            }
                        }
                );
            }
        });
    }


    /**
     * Called by the presenter with the downloaded image; a null stream only shows a toast. The
     * stream is decoded and saved under a name built from System.currentTimeMillis() plus ".jpg",
     * so repeated downloads get distinct files. If decoding returns null, nothing happens and no
     * toast is shown.
     */
    @Override
    public void getBitmapSuccess(InputStream inputStream) {

        if (inputStream != null) {
            //通过InputStream解析获得Bitmap
            Bitmap mBitmap = BitmapFactory.decodeStream(inputStream);
            if (mBitmap != null) {
                String path = BitmapUtil.saveBitmap(mContext, mBitmap, "dearxy",
                        System.currentTimeMillis() + ".jpg", true);
                Intent intent = new Intent(mContext, BoardActivity.class);
                // BoardActivity reads the image path from this extra key, and its result comes
                // back through launcher.
                intent.putExtra("extra_image_path", path);
                launcher.launch(intent);
            }
        } else {
            ToastUtil.showToast("图片下载失败,请重新打开");
        }
    }

    @Override
    public void getWallpaperSuccess(List<WallpaperEntity> listResult) {

    }

    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * fragment reaches STARTED. When the board returns RESULT_OK with a non-empty savePath extra,
     * that path is stored as a record of type "1", the same type that tv_01 opens in
     * PaintingRecordActivity; any other result is ignored.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String path = result.getData().getStringExtra("savePath");
                if (!StringUtils.isEmpty(path)) {
                    PaintingRecordEntity paintingRecordEntity = new PaintingRecordEntity();
                    paintingRecordEntity.setCreateTime(VTBTimeUtils.currentDateParserLong());
                    paintingRecordEntity.setPath(path);
                    paintingRecordEntity.setType("1");
                    DatabaseManager.getInstance(mContext).getPaintingRecordDao().insert(paintingRecordEntity);
                }
            }
        }
    });

    @Override
    public void initView() {
        listAda = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(15));
        // Passing this as the last argument routes clicks on child views to baseOnClick.
        adapter = new PaintingWallpaperAdapter(mContext, listAda, R.layout.item_wallpaper_painting, this);
        binding.recycler.setAdapter(adapter);
        // The presenter must exist before the queryJson call below uses it.
        createPresenter(new TwoMainPresenterImpl(this));
        // 本地没有数据时先从网络获取
        if (DatabaseManager.getInstance(mContext).getPaintingWallpaperDao().queryCount() == 0) {
            // The response comes back in queryJsonSuccess with this same URL, which it compares
            // against before parsing.
            presenter.queryJson("http://resource.example/data/getOssUrlByDataId?dataId=MKMYDCEQ982651324405657600");
        } else {
            showList();
        }
        BaseCoreManager.getInstance().showInContainer(getActivity(), binding.container);

    }

    /**
     * Reads every stored wallpaper on an IO thread and applies it on the main thread, where the
     * loading dialog is hidden and the list contents are replaced.
     */
    private void showList() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<PaintingWallpaperEntity>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<PaintingWallpaperEntity>> emitter) throws Exception {
                List<PaintingWallpaperEntity> listTem = DatabaseManager.getInstance(mContext).getPaintingWallpaperDao().queryAll();
                emitter.onNext(listTem);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PaintingWallpaperEntity>>() {
                    @Override
                    public void accept(List<PaintingWallpaperEntity> listTem) throws Exception {
                        hideLoadingDialog();
                        listAda.clear();
                        listAda.addAll(listTem);
                        // The order is reshuffled each time showList runs, so the grid order
                        // differs between loads; click positions refer to this shuffled order.
                        Collections.shuffle(listAda);
                        adapter.addAllAndClear(listAda);
                    }
                });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    /**
     * Handles only the wallpaper URL. The JSON array is parsed and inserted, then read back
     * through showList, so the grid comes from the database just as on later launches.
     */
    @Override
    public void queryJsonSuccess(String url, String data) {
        Gson gson = new Gson();
        if ("http://resource.example/data/getOssUrlByDataId?dataId=MKMYDCEQ982651324405657600".equals(url)) {
            // TypeToken keeps the List element type, which a plain class literal would lose to
            // erasure.
            List<PaintingWallpaperEntity> paintingWallpaperEntities = gson.fromJson(data, new TypeToken<List<PaintingWallpaperEntity>>() {
            }.getType());
            DatabaseManager.getInstance(mContext).getPaintingWallpaperDao().insert(paintingWallpaperEntities);
            showList();
        }
    }

    /**
     * tv_01 opens the works screen filtered to type "1", the type that launcher stores.
     */
    @Override
    public void onClickCallback(@NonNull View v) {
        if (v.getId() == R.id.tv_01) {
            PaintingRecordActivity.start(mContext, "1");
        }
    }

    /**
     * Reports each resume to BaseCoreManager as FRAGMENT_RESUME.
     */
    @Override
    public void onResume() {
        super.onResume();
        BaseCoreManager.getInstance().onPageResume(getActivity(), EventType.FRAGMENT_RESUME);
    }
}
