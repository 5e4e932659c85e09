/*
 * Shows one of two guide screens, selected by the "source" intent extra. With source 1 it shows
 * the linearTemGuide layout and reads NFC tags: onResume turns on foreground dispatch or offers to
 * open the NFC settings, a dispatched tag arrives through onNewIntent, and onPause turns dispatch
 * off. With source 2 it shows a PersonBean's name and avatar and, after two seconds, opens
 * WeightResultActivity with that bean and closes itself. All NFC steps are guarded by source == 1.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.PersonBean;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.utils.NfcUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.bumptech.glide.Glide;

public class TemperaGuideActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.linear_tem_guide)
    LinearLayout linearTemGuide;
    @BindView(R.id.relative_body_fat)
    RelativeLayout relativeBodyFat;

    /**
     * Null when the device has no NFC hardware; each later NFC call checks it first.
     */
    private NfcAdapter mNfcAdapter;
    /**
     * Relaunches this same activity with SINGLE_TOP, so dispatched tags reach onNewIntent of the
     * running instance instead of a new one.
     */
    private PendingIntent mPendingIntent;
    private int source;
    private PersonBean personBean;
    /**
     * Holds the delayed hand-off posted for source 2.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tempera_guide_z;
    }

    @Override
    protected void initView() {
        source = getIntent().getIntExtra("source", 0);
        if (source == 1) {
            centerTitle.setText("体温计");
            linearTemGuide.setVisibility(View.VISIBLE);
            relativeBodyFat.setVisibility(View.GONE);
            mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            Log.e("TAG", "initView:" + " ======mNfcAdapter======" + mNfcAdapter);
            // Without NFC a toast is shown and setup stops; the null checks in onResume,
            // onNewIntent and onPause then skip every NFC call.
            if (mNfcAdapter == null) {
                ToastUtil.showShort("NFC不可用");
                return;
            }
        } else if (source == 2) {
            centerTitle.setText("体脂秤");
            linearTemGuide.setVisibility(View.GONE);
            relativeBodyFat.setVisibility(View.VISIBLE);
            // Source 2 reads the personBean extra; its name and avatar fill the header, and the
            // placeholder image shows while the avatar loads.
            personBean = (PersonBean) getIntent().getSerializableExtra("personBean");
            tvName.setText(personBean.getName());
            Log.e(TAG, "initView:" + " ======getAvatar======" + personBean.getAvatar());
            Glide.with(this).load(personBean.getAvatar())
                    .placeholder(R.mipmap.iv_head)
                    .into(ivHead);
            // After 2000 ms the same bean is passed on to WeightResultActivity and this screen
            // finishes, so pressing back from the result does not return here.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(TemperaGuideActivity.this, WeightResultActivity.class);
                    intent.putExtra("personBean", personBean);
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (source == 1) {
            // setIntent makes getIntent() return the tag intent, so resolveIntent reads the newly
            // delivered data.
            setIntent(intent);
            if (mNfcAdapter != null) {
                if (mNfcAdapter.isEnabled()) {
                    resolveIntent(getIntent());
                } else {
                    ToastUtil.showShort("请打开NFC功能");
                }
            }
        }
    }

    private void resolveIntent(Intent intent) {
        NdefMessage[] ndefMessages = NfcUtil.getNdefMsg(intent);
        // Null from NfcUtil.getNdefMsg means the intent carried no NDEF messages; a toast is shown
        // and nothing else happens.
        if (ndefMessages == null) {
            ToastUtil.showShort("非NFC启动");
            return;
        }
        setNFCMsgView(ndefMessages);
    }

    private void setNFCMsgView(NdefMessage[] ndefMessages) {
        // Only logs the message count and the first message; an empty array logs nothing.
        if (ndefMessages != null && ndefMessages.length != 0) {
            Log.e("TAG", "setNFCMsgView:" + " ======length=======" + ndefMessages.length);
            Log.e("TAG", "setNFCMsgView:" + " ======ndefMessages[0]=======" + ndefMessages[0].toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (source == 1) {
            if (mNfcAdapter != null) {
                // If NFC is off, a common dialog offers to open the system NFC settings; the next
                // resume after returning checks again.
                if (!mNfcAdapter.isEnabled()) {
                    PopuCommonDialogUtils.getInstance().getCommonDialog(this, 24, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                        @Override
                        public void doWork() {
                            Intent intent1 = new Intent(Settings.ACTION_NFC_SETTINGS);
                            startActivity(intent1);
                        }

                        @Override
                        public void doBack() {

                        }
                    });
                } else {
                    // Null filters and tech lists make this activity receive every discovered tag
                    // while it is in the foreground.
                    mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
                }
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (source == 1) {
            if (mNfcAdapter != null) {
                // Pairs with enableForegroundDispatch in onResume, since the platform requires
                // dispatch to be turned off before the activity leaves the foreground.
                mNfcAdapter.disableForegroundDispatch(TemperaGuideActivity.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending two-second hand-off, so a screen destroyed early never starts
        // WeightResultActivity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
