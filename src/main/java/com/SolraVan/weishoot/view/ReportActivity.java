/*
 * Builds a complaint report and sends it to the server. On start it fetches the complaint types
 * asynchronously and adds one radio button per type. The user picks a reason, writes content and a
 * phone number, and attaches up to five images chosen through a picker (request 1001) or trimmed
 * in a preview screen (1002). selImageList holds the chosen file paths and is shared with the grid
 * adapter, maxImgCount tracks the slots left, and textCheck holds the checked radio id. Submitting
 * posts everything as multipart with the code and codeType extras from the launching intent, and
 * the screen closes when the server answers 200.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.ReportPictureAdapter;
import com.SolraVan.weishoot.bean.SubmitBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.utils.photo.PictureUtil;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements View.OnClickListener, ReportPictureAdapter.OnRecyclerViewItemClickListener {
    private LinearLayout llReportImage;
    private RecyclerView recyclerView;
    /**
     * Sentinel compared with a clicked position in onItemClick: that value means the add tile was
     * tapped, so the picker opens instead of the preview.
     */
    public final static int IMAGE_ITEM_ADD = -1;
    private ArrayList<String> selImageList = new ArrayList<>(); //当前选择的所有图片
    private ReportPictureAdapter adapter;
    /**
     * Starts at 5 and is passed to the picker as its limit; after each pick or preview it is reset
     * to 5 minus the images held, and each deletion adds one back.
     */
    private int maxImgCount = 5;
    private List<SubmitBean.DataBean> listSubmitType =new ArrayList<>(); //投诉类型
    private RadioGroup radioGroup;
    private EditText editContent,editTel;//投诉内容反馈 ，手机号
    private TextView textSubmit; //提交
    private List<File> fileList =new ArrayList<>();
    private String code="";
    private String codeType="";
    /**
     * Set from the radio group's listener; 0 means nothing has been chosen yet and blocks submit.
     */
    private int textCheck =0; //默认是零


    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_report,null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("举报");
        radioGroup=findViewById(R.id.report_radio_group);
        // The request is asynchronous, so the radio buttons appear only once the reply arrives;
        // the checked-change listener set below still covers them because it is attached to the
        // group.
        getComplaintType();

        editContent=findViewById(R.id.edit_content);
        editTel=findViewById(R.id.edit_tel);

        llReportImage=findViewById(R.id.report_image);
        recyclerView=findViewById(R.id.report_recycler);
        textSubmit=findViewById(R.id.report_submit);

        llReportImage.setOnClickListener(this);
        textSubmit.setOnClickListener(this);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(ReportActivity.this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is handed the same list instance that onActivityResult later appends picked
        // paths to, plus a limit of 5 slots.
        adapter = new ReportPictureAdapter(maxImgCount, ReportActivity.this, selImageList,"0");
        adapter.setOnItemClickListener(ReportActivity.this);
        recyclerView.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores the checked button's id; buttons added to a RadioGroup without an id are
                // given one by the group.
                textCheck=radioGroup.getCheckedRadioButtonId();
            }
        });



        // A missing or empty extra leaves its field at "", and that empty string is what gets sent
        // as Code or CodeType.
        if (getIntent().getStringExtra("code")!=null&&!getIntent().getStringExtra("code").equals("")){
            code=getIntent().getStringExtra("code");
        }
        if (getIntent().getStringExtra("codeType")!=null&&!getIntent().getStringExtra("codeType").equals("")){
            codeType=getIntent().getStringExtra("codeType");
        }

        initImagePicker();
    }


    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.report_submit://提交
                // Submission requires a chosen reason; otherwise a toast asks for one.
                if (textCheck!=0){
                    submit(code,codeType);
                }else {
                    ToastUtil.getInstance()._short(ReportActivity.this,"请选择投诉原因");
                }
                break;
            // Tapping the empty image area opens the photo selector through PictureUtil with
            // request code 1001 and the current slot limit; the chosen photos arrive in
            // onActivityResult.
            case R.id.report_image:
                // 第一 : 多图片选择
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(true)
                        .rememberSelected(false)
                        .btnBgColor(Color.parseColor("#C9AA79"))
                        .btnTextColor(Color.parseColor("#0000FF"))
                        .statusBarColor(Color.parseColor("#FFFFFF"))
                        .backResId(R.drawable.back)
                        .title("图片")
                        .titleColor(Color.BLACK)
                        .titleBgColor(Color.parseColor("#FFFFFF"))
                        .cropSize(ScreenUtils.getScreenWidth(ReportActivity.this), APP.dpToPx(ReportActivity.this,200), ScreenUtils.getScreenWidth(ReportActivity.this), APP.dpToPx(ReportActivity.this,200))
                        .needCrop(false)
                        .needCamera(true)
                        .maxNum(maxImgCount)
                        .build();
                //  第二 拍照或者本地图库
                PictureUtil.selectPicture(this,1001,maxImgCount);
                break;
        }
    }

    /**
     * Type is the 1-based position of the checked button among the group's children, not its id:
     * with the third button checked, indexOfChild gives 2 and "3" is sent. The selected paths go
     * as files under Image[] along with the phone number, content, code and codeType.
     */
    private void submit(String complaintCode, String complaintCodeType){
        // Cleared first so a second submit after an earlier attempt does not send the earlier
        // files twice.
        fileList.clear();
        for (int i=0;i<selImageList.size();i++){
            String url=selImageList.get(i);
            File file=new File(url);
            fileList.add(file);
        }
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api.example/api/saveComplaintInfo").tag(this).isMultipart(true)
                .params("UCode",APP.getUcode(ReportActivity.this))
                .params("Type",(radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()))+1)+"")
                .params("Telephone",editTel.getText().toString())//电话
                .addFileParams("Image[]", fileList)//图片
                .params("Code",complaintCode)
                .params("CodeType",complaintCodeType)
                .params("Content",editContent.getText().toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()){
                    UserBean bean=new Gson().fromJson(response.body(),UserBean.class);
                    // A code of 200 shows the server message and closes the screen; any other code
                    // shows the message and keeps the form for another try.
                    if (bean.getCode()==200){
                        ToastUtil.getInstance()._short(ReportActivity.this,bean.getMsg());
                        ReportActivity.this.finish();
                    }else {
                        ToastUtil.getInstance()._short(ReportActivity.this,bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                APP.mApp.dismissDialog();
            }
        });

    }

    /**
     * Fetches complaint types without a progress dialog. On a 200 reply with data, the entries are
     * appended to listSubmitType and turned into radio buttons. A non-2xx reply shows its HTTP
     * message instead.
     */
    private void getComplaintType(){
        OkGo.<String>post("http://api.example/api/getComplaintType").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()){
                    SubmitBean submitBean=new Gson().fromJson(response.body(),SubmitBean.class);
                    if (submitBean.getCode()==200){
                        if (submitBean.getData()!=null){
                            listSubmitType.addAll(submitBean.getData());
                            setRadioButton(listSubmitType);
                        }
                    }

                }else {
                    ToastUtil.getInstance()._short(ReportActivity.this,response.message());
                }
            }
        });
    }


    /**
     * Adds one radio button per entry in list order, labelled with its name, so the child index
     * that submit uses for Type follows this order.
     */
    private void setRadioButton(List<SubmitBean.DataBean> listSubmitType){
        for (int i=0;i<listSubmitType.size();i++){
            RadioButton radioButton=new RadioButton(ReportActivity.this);
            radioButton.setButtonDrawable(R.drawable.check_box_style2);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setPadding(20,30,0,30);
            radioButton.setText(listSubmitType.get(i).getName());
            radioButton.setTextSize(16);
            radioGroup.addView(radioButton,RadioGroup.LayoutParams.MATCH_PARENT,RadioGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only two outcomes change the images: an OK result from the picker (1001), and a back
        // result from the preview (1002) carrying the remaining items. Anything else is ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1001){//主动拍照多选
                // Picked photos come back as EasyPhotos Photo objects whose paths are appended, so
                // earlier picks are kept.
                ArrayList<Photo> resultPhotos =data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                for (int i=0;i<resultPhotos.size();i++){
                    String url=resultPhotos.get(i).path;
                    selImageList.add(url);
                }

                if (selImageList!=null){
                    recyclerView.setVisibility(View.VISIBLE);
                    llReportImage.setVisibility(View.GONE);
                    adapter.setImages(selImageList);
                    // For example, 2 images held and 2 more picked gives 4 paths and a limit of 1
                    // for the next pick.
                    maxImgCount = 5 - selImageList.size();
                }

                // When no image is held, the grid is hidden and the add area is shown again.
                if (selImageList.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    llReportImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == 1002) {
                //预览中删除单张或者多张图片
                selImageList = data.getStringArrayListExtra("extra_image_items");
                if (selImageList!=null){
                    recyclerView.setVisibility(View.VISIBLE);
                    llReportImage.setVisibility(View.GONE);
                    adapter.setImages(selImageList);
                    maxImgCount = 5 - selImageList.size();
                }
                if (selImageList.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    llReportImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The delete icon removes the same position from the adapter and from selImageList and
        // frees one slot: 3 images leave a limit of 2, and deleting one raises it to 3.
        if (view.getId() == R.id.del_imge){//删除图片
            adapter.remove(position);
            maxImgCount++;
            selImageList.remove(position);
            adapter.notifyDataSetChanged();

        }else {//点击图片
            // Any position other than IMAGE_ITEM_ADD previews the images; the add tile opens the
            // picker with the current limit, just as the empty image area does.
            if (position != IMAGE_ITEM_ADD) {
                // 打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's images and the tapped position, and its result
                // comes back with request code 1002.
                intentPreview.putExtra("extra_image_items", (ArrayList<String>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, 1002);
            } else {
                //第一 多图片选择
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(true)
                        .rememberSelected(false)
                        .btnBgColor(Color.parseColor("#C9AA79"))
                        .btnTextColor(Color.WHITE)
                        .statusBarColor(Color.BLACK)
                        .backResId(R.drawable.back)
                        .title("图片")
                        .titleColor(Color.BLACK)
                        .titleBgColor(Color.parseColor("#FFFFFF"))
                        .cropSize(ScreenUtils.getScreenWidth(ReportActivity.this), APP.dpToPx(ReportActivity.this,200), ScreenUtils.getScreenWidth(ReportActivity.this), APP.dpToPx(ReportActivity.this,200))
                        .needCrop(false)
                        .needCamera(true)
                        .maxNum(maxImgCount)
                        .build();
                //第二 拍照或者本地图库
                PictureUtil.selectPicture(ReportActivity.this,1001,maxImgCount);

            }
        }
    }
}
