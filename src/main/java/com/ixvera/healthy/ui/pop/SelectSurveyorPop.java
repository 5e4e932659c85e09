/*
 * Shows delete and amend actions in a popup and forwards each tap to the callback passed to the
 * constructor.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.healthy.R;

import razerdp.basepopup.BasePopupWindow;

public class SelectSurveyorPop extends BasePopupWindow {

    public SelectSurveyorPop(Context context, SelectSurveyorClick selectSurveyorClick) {
        super(context);


        // The callback is captured once here and cannot be replaced later; a null callback makes
        // both taps do nothing.
        findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSurveyorClick != null) {
                    selectSurveyorClick.del();
                }
            }
        });

        // Neither handler dismisses the popup, so closing it after del or amend is left to the
        // callback or caller.
        findViewById(R.id.tv_amend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSurveyorClick != null) {
                    selectSurveyorClick.amend();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_surveyor);
    }

    public interface SelectSurveyorClick {
        void del();

        void amend();
    }

}
