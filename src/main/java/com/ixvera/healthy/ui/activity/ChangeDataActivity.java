/*
 * Shows the nickname from the intent in an editable field, prefilled when it is present. On 保存 it
 * posts the trimmed, non-empty text on the default EventBus and closes.
 */
package com.ixvera.healthy.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.widget.TitleBarLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the nickname passed as "name" (PersonInfoActivity); 保存 hands the new one back as
 * MessageEvent(Person_Nickname_Edit), and PersonInfoActivity saves it with the profile.
 */
public class ChangeDataActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.edt_nick_name)
    EditText mEdtNickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_data;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTvTitle("修改昵称");
        mTitleBar.tvRight.setText("保存");
        mTitleBar.tvRight.setVisibility(View.VISIBLE);
        // The title bar's right text is reused as the save button; it is made visible and wired
        // here.
        mTitleBar.tvRight.setOnClickListener(v -> save());
        String name = getIntent().getStringExtra("name");
        // A missing or empty "name" extra leaves the field blank instead of setting empty text.
        if (!TextUtils.isEmpty(name)) {
            mEdtNickName.setText(name);
            // Places the cursor after the last character, so typing continues at the end of the
            // existing nickname.
            mEdtNickName.setSelection(name.length());
        }
    }

    private void save() {
        String name = mEdtNickName.getText().toString().trim();
        // Input of only spaces trims to empty and is rejected with a toast; the screen stays open.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入昵称");
            return;
        }
        // The event is posted before finish(), so the screen closes only after the new name has
        // been handed off.
        EventBus.getDefault().post(new MessageEvent(Const.Person_Nickname_Edit, name));
        finish();
    }
}
