/*
 * Main screen with two icon tabs tied to a pager of two fragments that cannot be swiped. Unless
 * ads are disabled, it shows banner ads on entry and may load a full-screen video ad. The camera
 * button asks for storage and camera permissions. In the callback it marks a pending action and
 * shows a video ad. CameraActivity is started from adCloseCallBack only when that pending action
 * is set, so the ad must close before the screen changes. The type field carries that pending
 * action from the click to the ad close.
 */
package photograph.picture.edit;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photograph.picture.edit.activty.CameraActivity;
import photograph.picture.edit.ad.AdActivity;
import photograph.picture.edit.ad.AdConfig;
import photograph.picture.edit.ad.AdManager;
import photograph.picture.edit.base.BaseFragment;
import photograph.picture.edit.fragment.HomeFragment;
import photograph.picture.edit.fragment.SettingFragment;
import photograph.picture.edit.util.MyPermissionsUtils;

public class MainActivity extends AdActivity {
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.qib_pz)
    QMUIAlphaImageButton qibPz;

    @BindView(R.id.banner_view)
    FrameLayout bannerView;
    private ArrayList<BaseFragment> mPages;
    /**
     * -1 means no pending action. 1 means open the camera when the next ad closes.
     */
    private int type = -1;
    private Map<String,Boolean> dialogMap = new HashMap<>();

    @Override
    protected void init() {
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        showDialogAd();
    }

    private void showDialogAd() {
        // Returning here skips both the full-screen video ad and the banners.
        if(AdConfig.adDisable) return;
        // The video ad loads only when vacation is 2. The banners below are shown for any vacation
        // value.
        if(AdConfig.vacation==2){
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bubble_bannerView));
    }



    private void initTabs() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // One builder is shared, so the bold typeface, icon scale and 13sp text size (normal and
        // selected) apply to both tabs.
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
                .setDynamicChangeIconColor(false);

        QMUITab tab1 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .build(this);

        // The builder is reused; build() takes the drawables set at that moment, so the second set
        // replaces the first only for tab2.
        QMUITab tab2 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setDynamicChangeIconColor(false).skinChangeWithTintColor(false)
                .build(this);

        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);

        Drawable drawable = activity.getResources().getDrawable(R.drawable.tab_shap);
        QMUITabIndicator indicator = new QMUITabIndicator(drawable, false, true);
        tabSegment.setIndicator(indicator);

        // Needed so the tabs added above are actually rendered.
        tabSegment.notifyDataChanged();
    }


    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new HomeFragment());
        mPages.add(new SettingFragment());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // Pages then change only through the tabs.
        viewPager.setSwipeable(false);
        // With false, the segment keeps the two tabs built in initTabs instead of making tabs from
        // the adapter. The tab count must therefore match the two pages.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Serves the fragment instances created once in initPages, by position; the count is the list
     * size.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }


    }

    @OnClick(R.id.qib_pz)
    public void onClick() {
        // The lambda is handed over with the two permission names. It sets type to 1 and shows a
        // video ad, so the camera is opened later from adCloseCallBack, not here.
        MyPermissionsUtils.requestPermissionsTurn(activity, () -> {
            type = 1;
            showVideoAd();
        }, new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA"});

    }

    /**
     *    提示：如果广告还没下载完成直接就跳走需要先关闭广告，需要判断跳走操作一定在广告关闭成功之后执行
     */
    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Posting on tabSegment defers startActivity to a later main-thread pass, after the close
        // handling has returned.
        if (type == 1)  tabSegment.post(() -> startActivity(new Intent(activity, CameraActivity.class)));
        // Reset on every close, so a later ad closing does not open the camera again.
        type = -1;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }


}
