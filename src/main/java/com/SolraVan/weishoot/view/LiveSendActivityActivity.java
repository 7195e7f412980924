/*
 * A form for creating a broadcast activity, or for editing one when the starting intent carries a
 * `photoLiveDetail` extra. The form collects a title, a description, invited friends, a start and
 * end date, a review switch, a price from 0 to 100 set with a seek bar, and a cover image. The
 * description and the invited user codes come back from other screens through `onNewIntent`. The
 * cover comes from the image selector through `onActivityResult` with request code 1000. The
 * right-hand title button checks the fields in a fixed order, then calls `sendActivity` in create
 * mode or `upDateActivity` in edit mode. Both requests turn the date text into dash-separated
 * values and post a multipart form. On code 200 they set `PhotoLiveFragment.isPublishAct` and
 * close the screen.
 */
package com.SolraVan.weishoot.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.PhotoLiveDetail;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.fragment.PhotoLiveFragment;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.suke.widget.SwitchButton;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveSendActivityActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private LinearLayout linDesc, linInvitation, linBeginDate, linEndDate;
    private TextView textBegin, textEnd, textInvitation, textPrice;
    /**
     * Filled from the edit data or from the "Describe" extra. While it is null, submitting stops
     * with a toast.
     */
    private String describe;
    /**
     * Comma-separated user codes from the "UCodes" extra. Only `sendActivity` sends them.
     */
    private String members;
    /**
     * Kept at "1" or "0" to match the review switch, and sent as `IsExamine`.
     */
    private String isCheck = "1";
    private EditText titleEdit;
    private String begin;
    private String end;
    /**
     * Both date pickers open on the date this calendar holds. Nothing here changes it after it is
     * created.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    ArrayList<ImageItem> images = null;
    private ImageView coverImage, upCoverImage;
    private SwitchButton switchButton;
    private SeekBar seek;
    File file;
    /**
     * Holds the chosen cover file, at most one. In edit mode it starts empty, so an update sends
     * no new cover unless one is picked.
     */
    List<File> fileList;
    private String uCode;
    PhotoLiveDetail photoLiveDetail;
    /**
     * Stays empty in create mode. In edit mode it identifies the activity for the update and for
     * the invitation screen.
     */
    private String bPid = "";// 活动id

    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activiti_send_activity, null);
    }

    @Override
    protected void init() {
        linDesc = (LinearLayout) findViewById(R.id.ll_desc);
        linInvitation = (LinearLayout) findViewById(R.id.ll_invitation);
        linBeginDate = (LinearLayout) findViewById(R.id.ll_begin_date);
        linEndDate = (LinearLayout) findViewById(R.id.ll_end_date);
        textBegin = (TextView) findViewById(R.id.begin_date);
        textEnd = (TextView) findViewById(R.id.end_date);
        switchButton = (SwitchButton) findViewById(R.id.switch_check_btn);
        seek = (SeekBar) findViewById(R.id.sendp_seekbar);
        textPrice = (TextView) findViewById(R.id.sendp_price);
        coverImage = (ImageView) findViewById(R.id.live_cover_image);
        upCoverImage = (ImageView) findViewById(R.id.up_cover_image);
        titleEdit = (EditText) findViewById(R.id.live_activity_title);
        textInvitation = (TextView) findViewById(R.id.txt_invitation);
        coverImage.setOnClickListener(this);
        linDesc.setOnClickListener(this);
        linInvitation.setOnClickListener(this);
        linBeginDate.setOnClickListener(this);
        upCoverImage.setOnClickListener(this);
        linEndDate.setOnClickListener(this);
        seek.setOnSeekBarChangeListener(this);
        // If no login info exists, `uCode` stays null and both confirm listeners do nothing when
        // tapped.
        if (APP.mApp.getLoginIfo() != null) {
            uCode = APP.mApp.getLoginIfo().getUCode();
        }
        initImagePicker();
        setSwithbutton();

        if (getIntent().getSerializableExtra("photoLiveDetail") != null) {
            photoLiveDetail = (PhotoLiveDetail) getIntent().getSerializableExtra("photoLiveDetail");
            Glide.with(this).load(photoLiveDetail.getData().getCoverImg()).into(coverImage);
            titleEdit.setText(photoLiveDetail.getData().getTitle());
            // The seek bar progress set below can overwrite this text through `onProgressChanged`.
            textPrice.setText(photoLiveDetail.getData().getPrice() + "元");
            // An `IsExamine` value of "1" turns the review switch on, and any other value turns it
            // off.
            if (photoLiveDetail.getData().getIsExamine().equals("1")) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
            // An empty list, not null, so an update is not blocked by the cover check in create
            // mode.
            fileList = new ArrayList<>();
            describe = photoLiveDetail.getData().getDescribe();
            bPid = photoLiveDetail.getData().getBPId();
            // Invitations can only be set while creating an activity.
            linInvitation.setVisibility(View.GONE);
            // The stored dates are epoch seconds. `timet` formats them as zero-padded Chinese
            // dates.
            textBegin.setText(timet(String.valueOf(photoLiveDetail.getData().getStartDate())));
            textEnd.setText(timet(String.valueOf(photoLiveDetail.getData().getEndDate())));
            // The cast drops the fraction, so a price of "25.5" gives progress 25 and the label
            // "25元".
            seek.setProgress((int) Float.parseFloat(photoLiveDetail.getData().getPrice()));
            titlelayout.setTitle("设置");
            titlelayout.setRightTitle();
            titlelayout.setRightTitleDesc("确定");
            titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order, and only the first failing one shows its toast. The
                    // date checks only require some text.
                    if (uCode != null) {
                        if (titleEdit.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "标题不能为空");
                        } else if (describe == null) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "描述不能为空");
                        } else if (textBegin.getText() == null || textBegin.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "开始日期不能为空");
                        } else if (textEnd.getText() == null || textEnd.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "结束日期不能为空");
                        } else if (coverImage == null) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "封面不能为空");
                        } else {
                            upDateActivity();
                        }
                    }
                }
            });
        } else {
            titlelayout.setTitle("发布活动");
            titlelayout.setRightTitle();
            titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
                @Override
                public void onClick(View v) {
                    if (uCode != null) {
                        if (titleEdit.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "标题不能为空");
                        } else if (describe == null) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "描述不能为空");
                        } else if (textBegin.getText() == null || textBegin.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "开始日期不能为空");
                        } else if (textEnd.getText() == null || textEnd.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "结束日期不能为空");
                        } else if (fileList == null || fileList.isEmpty()) {
                            ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "封面不能为空");
                        } else {
                            sendActivity();
                        }
                    }
                }
            });
            // Create mode starts with review on, which matches the default `isCheck` of "1".
            switchButton.setChecked(true);
        }
    }

    private void initImagePicker() {
        int width = ScreenUtils.getScreenWidth(mContext);
        // The crop height is derived from the screen width. For example, a width of 1080 gives
        // 1080 / 1.4880952… = 725.76, which is truncated to 725.
        int height = (int) (width / 1.4880952380952381);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setSaveRectangle(true);
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(height);
        imagePicker.setOutPutX(width);
        imagePicker.setOutPutY(height);
    }

    private void setSwithbutton() {
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    isCheck = "1";
                } else {
                    isCheck = "0";
                }
            }
        });
    }

    /**
     * Parses a string of seconds since the epoch and formats it as year年MM月dd日 in the default time
     * zone. For example, "0" gives 1970年01月01日 in UTC. Text that is not an int, or a value larger
     * than an int, throws NumberFormatException.
     */
    public static String timet(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Long.valueOf(time);
        int seconds = Integer.parseInt(time);
        return format.format(new Date(seconds * 1000L));
    }


    @Override
    protected void requestTask() {

    }

    //这个用来接受从上一个界面传递过来的数据作为参数
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or empty extra keeps the earlier value, so one intent can update the
        // description alone or the invitations alone.
        if (intent.getStringExtra("Describe") != null && !intent.getStringExtra("Describe").equals("")) {
            describe = intent.getStringExtra("Describe");
        }
        if (intent.getStringExtra("UCodes") != null && !intent.getStringExtra("UCodes").equals("")) {
            members = intent.getStringExtra("UCodes");
            // For example, "a,b,c" splits into 3 codes and shows 已邀请3位好友.
            String[] invitedCodes = members.split(",");
            textInvitation.setText("已邀请" + invitedCodes.length + "位好友");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_desc:
                Intent intent = new Intent(LiveSendActivityActivity.this, LiveActivityDescActivity.class);
                // The current description is passed only when one exists.
                if(describe!=null){
                    intent.putExtra("describe",describe);
                }
                startActivity(intent);
                break;
            case R.id.ll_invitation:
                Intent intent1 = new Intent(LiveSendActivityActivity.this, ShareActivity.class);
                intent1.putExtra("type", "liveSend");
                intent1.putExtra("tab", "1");
                //传递活动Id
                intent1.putExtra("CCode", bPid);
                startActivity(intent1);
                break;
            case R.id.ll_begin_date:
                // Both pickers use theme value 4 and the shared calendar. The chosen date is
                // written into the given TextView without zero padding.
                showDatePickerDialog(LiveSendActivityActivity.this, 4, textBegin, calendar);
                break;
            case R.id.ll_end_date:
                showDatePickerDialog(LiveSendActivityActivity.this, 4, textEnd, calendar);
                break;
            case R.id.up_cover_image:
                // Picks a single image, cropped to the screen width by 200dp. The camera is
                // allowed. The result comes back to `onActivityResult` with request code 1000.
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(false)
                        .rememberSelected(false)
                        .btnBgColor(Color.parseColor("#C9AA79"))
                        .btnTextColor(Color.WHITE)
                        .statusBarColor(Color.BLACK)
                        .backResId(R.drawable.back)
                        .title("图片")
                        .titleColor(Color.BLACK)
                        .titleBgColor(Color.parseColor("#FFFFFF"))
                        .cropSize(ScreenUtils.getScreenWidth(LiveSendActivityActivity.this), APP.dpToPx(LiveSendActivityActivity.this, 200.0F),
                                ScreenUtils.getScreenWidth(LiveSendActivityActivity.this), APP.dpToPx(LiveSendActivityActivity.this, 200.0F))
                        .needCrop(true)// 裁剪功能
                        // 显示相机
                        .needCamera(true)
                        // 最大选择图片数量
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(LiveSendActivityActivity.this, config, 1000);
                break;
            default:
                break;
        }
    }

    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            // 绑定监听器
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // `monthOfYear` is zero-based, so a value of 2 with day 5 shows as 3月5日.
                tv.setText((year) + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            }
        }
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `data` is null when the selector is cancelled, so the current cover stays. Each new pick
        // replaces `fileList` with just its first path.
        if (data != null && requestCode == 1000) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            fileList = new ArrayList<>();
            Glide.with(LiveSendActivityActivity.this).load(pathList.get(0)).into(coverImage);
            file = new File(pathList.get(0));
            fileList.add(file);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Limits the price to whole yuan from 0 to 100.
        seek.setMax(100);
        textPrice.setText(progress + "元");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    //修改活动
    private void upDateActivity() {
        APP.mApp.showDialog(this);
        // Turns the shown date into dash form. For example, "Y年3月5日" becomes "Y-3-5", and a
        // `timet` value such as "Y年03月05日" becomes "Y-03-05".
        begin = textBegin.getText().toString().replace("年", "-").replace("月", "-").replace("日", "");
        end = textEnd.getText().toString().replace("年", "-").replace("月", "-").replace("日", "");
        // Sent as multipart so that the cover file travels in "CoverImg". The activity id "BPId"
        // selects which record changes.
        OkGo.<String>post("http://api-dev.example/api/updateBroadcast")
                .tag(this)
                .isMultipart(true)
                .params("Title", titleEdit.getText().toString())
                .params("BPId", bPid)// 活动id
                .params("Describe", describe)
                .params("StartDate", begin)
                .params("EndDate", end)
                .params("IsExamine", isCheck)
                .params("CreateUCode", uCode)
                .params("Price", textPrice.getText().toString().replace("元", ""))
                .addFileParams("CoverImg", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // A body is parsed only for a successful HTTP status. Otherwise the dialog
                        // closes and nothing is shown.
                        if (response.isSuccessful()) {
                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                            // On code 200 the flag is set and the screen closes. Any other code
                            // shows the server's message and keeps the form open.
                            if (bean.getCode() == 200) {
                                //传递值进行刷新列表
                                PhotoLiveFragment.isPublishAct = true;
                                ToastUtil.getInstance()._short(LiveSendActivityActivity.this, bean.getMsg());
                                finish();
                            } else {
                                ToastUtil.getInstance()._short(LiveSendActivityActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // A failed request leaves the form as it was, so the user can submit
                        // again.
                        ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "网络请求失败");
                    }
                });
    }

    /**
     * Uses the same date conversion and fields as `upDateActivity`, but it sends no "BPId" and
     * adds the invited "Members", which may be null when nobody was invited.
     */
    private void sendActivity() {
        APP.mApp.showDialog(this);
        begin = textBegin.getText().toString().replace("年", "-").replace("月", "-").replace("日", "");
        end = textEnd.getText().toString().replace("年", "-").replace("月", "-").replace("日", "");
        OkGo.<String>post("http://api-dev.example/api/addBroadcast")
                .tag(this)
                .isMultipart(true)
                .params("Title", titleEdit.getText().toString())
                .params("Describe", describe)
                .params("StartDate", begin)
                .params("EndDate", end)
                .params("IsExamine", isCheck)
                .params("CreateUCode", uCode)
                .params("Members", members)
                .params("Price", textPrice.getText().toString().replace("元", ""))
                .addFileParams("CoverImg", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // As in the update, a non-successful HTTP status only closes the dialog.
                        if (response.isSuccessful()) {
                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                            // On code 200 the list refresh flag is set and the form closes.
                            // Otherwise the server's message is shown.
                            if (bean.getCode() == 200) {
                                //传递值进行刷新列表
                                PhotoLiveFragment.isPublishAct = true;
                                ToastUtil.getInstance()._short(LiveSendActivityActivity.this, bean.getMsg());
                                finish();
                            } else {
                                ToastUtil.getInstance()._short(LiveSendActivityActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // A network failure keeps all entered data for another try.
                        ToastUtil.getInstance()._short(LiveSendActivityActivity.this, "网络请求失败");
                    }
                });
    }
}
