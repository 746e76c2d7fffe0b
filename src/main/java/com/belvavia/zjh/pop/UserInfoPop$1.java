package com.belvavia.zjh.pop;

import android.widget.RadioGroup;

import com.belvavia.zjh.R;

/**
 * The info tab always switches. The vehicle and tool tabs do nothing until radioChecked is set,
 * meaning until extended info has loaded.
 */
class UserInfoPop$1 implements RadioGroup.OnCheckedChangeListener {
    final UserInfoPop outerPop;

    UserInfoPop$1(UserInfoPop outerPop) {
        this.outerPop = outerPop;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        switch (checkedId) {
            case R.id.user_info: {
                outerPop.showPanel(1);
                break;
            }
            case R.id.user_moting: {
                if (outerPop.radioChecked != 0) {
                    outerPop.showPanel(2);
                    break;
                }
                break;
            }
            case R.id.user_tool: {
                if (outerPop.radioChecked != 0) {
                    outerPop.showPanel(4);
                    break;
                }
                break;
            }
        }
    }
}
