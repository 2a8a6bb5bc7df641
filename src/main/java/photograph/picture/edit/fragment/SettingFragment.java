/*
 * Wires the feedback row to FeedbackActivity and shows the stored personalised-ads state on a
 * switch that writes each change back through TTAdManagerHolder.
 */
package photograph.picture.edit.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import photograph.picture.edit.R;
import photograph.picture.edit.activty.FeedbackActivity;
import photograph.picture.edit.ad.TTAdManagerHolder;
import photograph.picture.edit.base.BaseFragment;

/**
 * Settings tab: the feedback row and the personalised-ads switch.
 */
public class SettingFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void init(View view) {
        view.findViewById(R.id.tv_feedback).setOnClickListener(v -> startActivity(new Intent(getContext(), FeedbackActivity.class)));
        CompoundButton notice = view.findViewById(R.id.switch_notice);
        // Set before the listener is attached, so loading the stored state does not call
        // updateNotice.
        notice.setChecked(TTAdManagerHolder.getNoticeState());
        notice.setOnCheckedChangeListener((button, isChecked) -> TTAdManagerHolder.updateNotice(isChecked));
    }
}
