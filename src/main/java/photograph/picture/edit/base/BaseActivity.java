/*
 * Template for screens: onCreate sets the layout from getContentViewId, binds annotated views,
 * picks light or dark status-bar text and then calls init, so subclasses only fill in those hooks.
 * It also keeps at most one loading dialog, shows short-lived tips, sends back presses through an
 * overridable hook and turns the permission settings result into a turnSystemPermissionBack call.
 */
package photograph.picture.edit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout, binds the views and calls init; holds the loading and
 * tip dialogs and the return from the permission settings screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity;
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        setContentView(getContentViewId());
        // Binding must follow setContentView so the views exist, and init runs last so subclasses
        // see bound views and a status bar that is already set.
        ButterKnife.bind(this);
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    protected boolean isStatusTextBlack() {
        return true;
    }

    public void showLoadingC(String msg) {
        // Dismisses any earlier loading dialog first, so repeated calls leave a single one on
        // screen for hideLoading to close.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** Shows a tip without an icon for a moment. */
    public void showNoIconTip(View view, String msg) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // Dismissed 1500 ms later by a task posted on the given view.
        view.postDelayed(tipDialog::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        // Subclasses override doOnBackPressed rather than this method, and the screen is left only
        // when they call the super version.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    /** Runs on return from the permission settings screen. */
    protected void turnSystemPermissionBack() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }
}
