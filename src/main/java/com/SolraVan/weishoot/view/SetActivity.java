/*
 * Settings screen. init reads the user's name and head from the launching intent, finds each row,
 * and sends their clicks through one onClick switch. That switch opens the account, feedback,
 * about, cooperation and profile screens, clears Glide's disk cache on a background task, or asks
 * before logging out. An update check runs silently on open, and again with a progress dialog and
 * a toast when the check-update row is tapped. Both checks report to MyListener, which shows or
 * hides the new-version marker. The cache-size label is filled on open and refilled after a clear.
 */
package com.SolraVan.weishoot.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideCacheUtil;
import com.SolraVan.weishoot.utils.MsgTools;
import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;

/*
 * @Description: 设置页面
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    TextView exitLogin;
    /**
     * Stays null until init reads the "name" extra. onClick uses its emptiness to choose between
     * the profile screen and the login screen.
     */
    private String name=null;
    private String head;
    /**
     * Cache-size label, written in init and again by AsyncTaskTest.onPostExecute once the disk
     * cache is cleared.
     */
    private TextView huncun;
    /**
     * These three annotated fields are assigned by SetActivity_ViewBinding, not by findViewById in
     * init.
     */
    @BindView(R.id.persional_data)
    LinearLayout persionalData;
    @BindView(R.id.notification_switch)
    SwitchButton notificationSwitch;
    /**
     * Shown or hidden only by MyListener.onSuccess, depending on whether a newer version exists.
     */
    @BindView(R.id.setnewversion)//版本更新提示
    ImageView setnewversion;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.acticity_set, null);
    }

    @Override
    protected void init() {
        titlelayout.setTitle("设置");
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        head = intent.getStringExtra("head");
        LinearLayout idLayout = (LinearLayout) findViewById(R.id.set_id);
        LinearLayout huancunLayout = (LinearLayout) findViewById(R.id.set_huancun);
        LinearLayout yijianLayout = (LinearLayout) findViewById(R.id.set_yijian);
        LinearLayout guanyuLayout = (LinearLayout) findViewById(R.id.set_guanyu);
        LinearLayout shangwuLayout = (LinearLayout) findViewById(R.id.set_shangwu);
        exitLogin = (TextView) findViewById(R.id.id_exitLogin);
        huncun = (TextView) findViewById(R.id.set_huancun_tv);
        guanyuLayout.setOnClickListener(this);
        idLayout.setOnClickListener(this);
        huancunLayout.setOnClickListener(this);
        yijianLayout.setOnClickListener(this);
        guanyuLayout.setOnClickListener(this);
        shangwuLayout.setOnClickListener(this);
        persionalData.setOnClickListener(this);
        exitLogin.setOnClickListener(this);

        TextView tvVersionName = (TextView) findViewById(R.id.set_version_name);
        tvVersionName.setText("当前V" + APP.getLocalVersionName(mContext));

        // A manual check uses MyListener(true), so the user sees a progress dialog and, when
        // already up to date, a confirmation toast.
        findViewById(R.id.set_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.checkUpdata(mContext, new MyListener(true));
            }
        });

        // Filled once here from GlideCacheUtil and not refreshed again until a cache clear
        // finishes.
        huncun.setText(GlideCacheUtil.getInstance().getCacheSize(mContext));

        // Silent check on open: MyListener(false) skips the dialog and toasts and only toggles the
        // setnewversion marker.
        MainActivity.checkUpdata(mContext, new MyListener(false));

        notificationSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only switching off prompts; switching on does nothing here. The positive "think
                // again" button puts the switch back on. The negative "close" button has no
                // listener, so the switch stays off once the dialog closes.
                if(!isChecked){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("您确定关闭接收推送吗");
                    builder.setPositiveButton("我再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            view.setChecked(true);
                        }
                    });
                    builder.setNegativeButton("关闭", null);
                    builder.create().show();
                }
            }
        });
    }

    /**
     * Left empty: this screen's only request, the update check, is started from init.
     */
    @Override
    protected void requestTask() {

    }

    /**
     * Opens a fixed page through WebViewActivity's static launcher; the View argument is not read.
     * xieyi below works the same way with another page.
     */
    public void yinsi(View view){
        WebViewActivity.toThisActivity(this,
                "http://www.app.example/userGuideDetail.html?Ugcode=2AA579B7-D9EF-4C7F-9052-465DC80BD01C");
    }
    public void xieyi(View view){
        WebViewActivity.toThisActivity(this,
                "http://www.app.example/userGuideDetail.html?Ugcode=80BF5355-1B64-4A2D-90C7-9D97D34B59E9");
    }
    /*
     * 设置各个条目的点击事件
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_id://帐号安全
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.set_huancun://清理缓存
                // A new task is created on each tap, because an AsyncTask instance can be executed
                // only once.
                new AsyncTaskTest().execute();
                break;
            case R.id.set_yijian://意见反馈
                startActivity(new Intent(this, IdeaActivity.class));
                break;
            case R.id.set_guanyu://关于
                // Unlike yinsi and xieyi, the about page passes its URL as the "mUrl" extra on a
                // plain intent.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("mUrl", "http://img1.app.example/app6_0/");
                startActivity(intent);
                break;
            case R.id.set_shangwu://商务合作
                startActivity(new Intent(this, CooperationActivity.class));
                break;
            case R.id.persional_data://个人资料
                // A null or empty name, as when the launching intent carried no "name" extra,
                // sends the user to LoginActivity instead of the profile screen.
                if (!TextUtils.isEmpty(name)) {
                    Intent intent2 = new Intent(SetActivity.this, PersonalDataActivity.class);
                    intent2.putExtra("name", name);
                    intent2.putExtra("head",head);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(SetActivity.this, LoginActivity.class));
                }
                break;
            case R.id.id_exitLogin://退出当前账号
                dialogExitlogin();
                break;
        }
    }

    /*
     * 清理缓存的AsyncTask
     * */
    class AsyncTaskTest extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so the tip appears before
            // clearing begins.
            MsgTools.tip(mContext, "缓存清理中", true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Glide requires clearDiskCache to run off the main thread, which is why it sits in
            // doInBackground. Only the disk cache is cleared here.
            Glide.get(mContext).clearDiskCache();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            MsgTools.tip(mContext, "清理成功", true);
            // Back on the UI thread, the size is recomputed so the label reflects what remains on
            // disk.
            huncun.setText(GlideCacheUtil.getInstance().getCacheSize(mContext));
        }
    }

    /*
     * 退出登录提示对话框
     * */
    private void dialogExitlogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您确定要退出当前帐号吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The static flag on LoginActivity is set before APP.mApp.eixt() and the login
                // launch. finish then removes this screen from the stack.
                LoginActivity.isExit = true;
                APP.mApp.eixt();
                LoginActivity.start(mContext);
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Callback for MainActivity.checkUpdata. isShowToast separates the manual check (dialog and
     * toasts) from the silent one started in init.
     */
    class MyListener implements MainActivity.OnUpdateCheckSuccess {

        private boolean isShowToast;

        public MyListener(boolean isShowToast) {
            this.isShowToast = isShowToast;
        }

        @Override
        public void onStart() {
            // The dialog is shown here and dismissed in onSuccess under the same isShowToast
            // condition.
            if (isShowToast)
                APP.mApp.showDialog(mContext);
        }

        @Override
        public void onSuccess(boolean isNew) {
            if (isShowToast)
                APP.mApp.dismissDialog();
            // Example: a silent check with isNew false hides the marker and shows nothing. A
            // manual check with isNew false also shows the up-to-date toast. isNew true shows the
            // marker in both cases, with no toast.
            if (!isNew) {
                setnewversion.setVisibility(View.GONE);
                if (isShowToast)
                    MsgTools.tip(mContext, "您的微摄已是最新版本啦", false);
            } else {
                setnewversion.setVisibility(View.VISIBLE);
            }
        }
    }
}
