/*
 * Feedback screen that accepts the text only once it has at least 10 characters, then confirms
 * with a toast and closes.
 */
package photograph.picture.edit.activty

import android.widget.Toast

import kotlinx.android.synthetic.main.activity_feedback.*

import photograph.picture.edit.R
import photograph.picture.edit.base.BaseActivity

class FeedbackActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_feedback
    }

    override fun isStatusTextBlack(): Boolean {
        return false

    }

    override fun init() {

        qib_back.setOnClickListener {
            finish()
        }


        btnSubmit.setOnClickListener {
            // length() counts characters in the field, so 9 characters shows the tip anchored at
            // the back button and 10 submits.
            if (etFeedback.length() >= 10) {
                val toast =
                    Toast.makeText(this@FeedbackActivity, "提交成功！", Toast.LENGTH_SHORT)
                toast.show()
                finish()
            } else {
                showNoIconTip(qib_back, "请输入不少于10个字的描述")
            }
        }
    }
}
