/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;

/**
 * A screen whose layout is bound to B, the binding class named as the first type argument.
 */
public abstract class BaseActivity<B, P extends BasePresenter> extends AppCompatActivity {
    protected B binding;
    protected P presenter;
    protected AppCompatActivity mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Sets the layout as the content, binds its views, then runs initView and bindEvent.
     */
    public void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(onCreateContent(root));
        binding = bind(getClass(), root);
        initView();
        bindEvent();
    }

    /**
     * The content view that holds the layout's root.
     */
    View onCreateContent(View root) {
        return root;
    }

    /**
     * Creates the binding class that owner's superclass names first on the inflated root.
     */
    @SuppressWarnings("unchecked")
    static <B> B bind(Class<?> owner, View root) {
        try {
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) owner.getGenericSuperclass()).getActualTypeArguments()[0];
            return (B) bindingClass.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    public void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Told when the network comes or goes; nothing watches it here.
     */
    public void networkstateChange(boolean isNetworkstate) {
    }
}
