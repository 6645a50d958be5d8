/*
 * Builds the repair-request form: the user picks a room from a wheel popup, picks one fault type
 * from a tag row, types a description and attaches photos, then submits it all through
 * RepairPresenter. The presenter calls back into this activity; queryRepairRoomListSuccess fills
 * the shared room list, the fault-type list `datas` and the kept response `resultData`, which
 * selectRoom later reads to swap fault types. A photo goes from camera or gallery through
 * onActivityResult, where it is shrunk, saved, Base64-encoded and uploaded. Only
 * uploadPhotoSuccess appends it to the two parallel photo lists. Leaving by back key, toolbar or
 * after a successful submit opens the customer-service web page and finishes.
 */
package com.solrevik.citizens.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.repair.RepairHouseBean;
import com.solrevik.citizens.model.repair.RepairHouseListBean;
import com.solrevik.citizens.model.repair.RepairPhotoBean;
import com.solrevik.citizens.model.repair.RepairSubmitBean;
import com.solrevik.citizens.presenter.RepairPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.view.RepairView;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.ImageManager;
import com.solrevik.citizens.utils.TakePhotoUtils;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.RepairWheelPopuWindow;
import com.solrevik.citizens.view.SelectPhotoPopupWindow;
import com.solrevik.citizens.view.ToolbarView;
import com.solrevik.citizens.view.flowlayout.FlowLayout;
import com.solrevik.citizens.view.flowlayout.TagAdapter;
import com.solrevik.citizens.view.flowlayout.TagFlowLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RepairActivity extends BaseActivity implements RepairView,EasyPermissions.PermissionCallbacks {
    //我要报修
    @BindView(R.id.rl_repair_house)
    RelativeLayout rl_repair_house;//选择房屋
    @BindView(R.id.tv_repair_house)
    TextView tv_repair_house;//选择房屋
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;//故障类别
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.et_repair_detail)
    EditText et_repair_detail;
    @BindView(R.id.tv_numbers)
    TextView tv_numbers;
    @BindView(R.id.tv_commit)
    TextView tv_commit;//提交
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindString(R.string.do_submit)
    String do_submit;
    @BindString(R.string.repair)
    String repair;//我要报修
    @BindString(R.string.repair_record)
    String repair_record;//报修记录
    @BindString(R.string.upload)
    String upload;
    @BindString(R.string.commit_failed)
    String commit_failed;
    @BindString(R.string.commit_success)
    String commit_success;
    @BindString(R.string.upload_success)
    String upload_success;
    @BindString(R.string.please_select_repair_photo)
    String please_select_repair_photo;
    @BindString(R.string.contact_customer_service)
    String contact_customer_service;

    /**
     * Shows the entries of repairLocalPhotoBeanLists in a three-column grid; a MY_STYLE entry
     * draws the add button, any other entry is a local image path.
     */
    private BaseRecyclerAdapter<String> photoAdapter;

    /**
     * Upload results from the server, kept index-aligned with the photo entries of
     * repairLocalPhotoBeanLists so that one delete position removes the same photo from both
     * lists.
     */
    private List<RepairPhotoBean> repairPhotoBeanLists;
    /**
     * Local image paths followed by at most one MY_STYLE marker, which is always the last element
     * while it is present.
     */
    private List<String> repairLocalPhotoBeanLists;
    /**
     * Caps repairLocalPhotoBeanLists, marker included. Trace: [M] → [p1,M] → [p1,p2,M] →
     * [p1,p2,p3,M]; that size is 4 > 3, so the marker is dropped, leaving three photos and no add
     * button.
     */
    private static final int MAX_PHONE_NUMBER = 3;
    /**
     * Room position used both to preselect the wheel and to index resultData's house list when
     * fault types are reloaded.
     */
    private int selectIndex=0;
    /**
     * Position in the house list whose fault types are shown after the first load; nothing here
     * changes it from 0.
     */
    private int selectPosition=0;
    private RepairPresenter mPresenter;
    //我报修相关的
    private List<RepairHouseBean.HouseList.RepairTypes> datas;
    private TagAdapter<RepairHouseBean.HouseList.RepairTypes> adapter;
    /**
     * Position in `datas` of the chosen fault type; getView highlights it and doCommit sends its
     * key.
     */
    private int selectRepairIndex;
    /**
     * Room sent with the repair; doCommit does nothing while it is null.
     */
    private RepairHouseListBean repairHouseData;

    private List<RepairHouseListBean> repairHouseListDatas;

    /**
     * Last successful room-list response, kept so that a later room choice can reload that room's
     * fault types.
     */
    private RepairHouseBean resultData;

    public static final int ACT_CROP = 2;
    public static final int ACT_ID_FACE = 10010;
    /**
     * Directory where camera shots and shrunk gallery copies are written and later read back for
     * encoding.
     */
    public static String filePath = Environment.getExternalStorageDirectory()
            + File.separator + "DICM" + File.separator;
    public static final int ACT_GALLERY = 10011;
    /**
     * Name of the pending camera shot; onActivityResult joins it with filePath to find the file.
     */
    private String fileName;
    /**
     * Marker value in the photo list that stands for the add-photo tile and never for a real path.
     */
    private static final String MY_STYLE="MY_STYLE";
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    @Override
    protected int getContentViewId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(repair);
        // The right toolbar text opens the repair-record web page.
        mToolbarView.setRightText(repair_record);
        mToolbarView.setRightTextColor(mActivity.getResources().getColor(R.color.light_black));
        final LayoutInflater inflater= LayoutInflater.from(mActivity);
        mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Any open WebViewActivity is finished first, so the stack holds only the newly
                // started web page.
                AppManager manager=AppManager.getAppManager();
                manager.finishActivity(WebViewActivity.class);
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.REPAIR_RECORD);
                intent.putExtra("APP_TITLE", repair_record);
                startActivity(intent);
            }
        });
        mToolbarView.setOnLeftClickListener(new ToolbarView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                goBack();
            }
        });
        mPresenter=new RepairPresenter(this);
        //报修相关的
        datas=new ArrayList<>();
        ///flowlayout
        adapter=new TagAdapter<RepairHouseBean.HouseList.RepairTypes>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, RepairHouseBean.HouseList.RepairTypes s) {
                TextView tv= (TextView) inflater.inflate(R.layout.layout_flowlayout, flowlayout, false);
                tv.setText(s.getValue());
                // Highlight comes from selectRepairIndex, not from the layout's own checked state,
                // so every redraw shows exactly one tag as chosen.
                if (selectRepairIndex == position) {
                    tv.setBackgroundResource(R.drawable.shape_select_bg);
                }else {
                    tv.setBackgroundResource(R.drawable.shape_text_default_bg);
                }
                return tv;
            }
        };
        flowlayout.setAdapter(adapter);
        flowlayout.setMaxSelectCount(1);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Storing the position and redrawing moves the highlight; returning true reports
                // the click as handled.
                selectRepairIndex=position;
                adapter.notifyDataChanged();
                return true;
            }
        });

        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        repairHouseListDatas=new ArrayList<>();
        et_repair_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only once the description has at least five characters; for
                // example "leak" (4) keeps it greyed out and disabled, while "leaks" (5) turns it
                // on.
                if (s.toString().length()<5){
                    tv_commit.setEnabled(false);
                    tv_commit.setBackgroundResource(R.drawable.shape_default_bg);
                    tv_commit.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
                }else {
                    tv_commit.setEnabled(true);
                    tv_commit.setBackgroundResource(R.drawable.shape_button_select_bg);
                    tv_commit.setTextColor(mActivity.getResources().getColor(R.color.light_black));
                }
                // The counter shows the current length against a fixed 100, for example "12/100".
                tv_numbers.setText(s.toString().length()+"/100");
            }
        });
        // Storage and camera access are requested up front; the answer comes back through
        // onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "初到需要访问一些必要的权限", 0, perms);
        }
        repairPhotoBeanLists=new ArrayList<>();
        repairLocalPhotoBeanLists=new ArrayList<>();

        // The list starts with only the add-photo marker, so the grid first shows a single add
        // tile.
        repairLocalPhotoBeanLists.add(MY_STYLE);
        photoAdapter=new BaseRecyclerAdapter<String>(mActivity, repairLocalPhotoBeanLists, R.layout.layout_photo_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, String item, final int position, boolean isScrolling) {
                ImageView iv_item=holder.getView(R.id.iv_item);
                ImageView iv_delete=holder.getView(R.id.iv_delete);
                // The marker tile opens the photo source chooser; real photos are loaded by Glide
                // from their local path with no disk cache and get a delete button.
                if (MY_STYLE.equals(item)){
                    iv_item.setEnabled(true);
                    iv_delete.setVisibility(View.GONE);
                    iv_item.setImageResource(R.drawable.icon_add);
                    iv_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPhoto();
                        }
                    });
                }else {
                    iv_item.setEnabled(false);
                    iv_delete.setVisibility(View.VISIBLE);
                    Glide.with((Activity) mActivity)
                            .load(item)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(iv_item);
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same position is removed from both lists, which relies on them
                            // being index-aligned; a photo only exists in the local list after its
                            // upload succeeded.
                            repairPhotoBeanLists.remove(position);
                            repairLocalPhotoBeanLists.remove(position);
                            // If the cap had hidden the add tile, a removal brings it back.
                            // Example: [p1,p2,p3] minus position 0 gives [p2,p3], then the marker
                            // is appended to give [p2,p3,M].
                            if (!MY_STYLE.equals(repairLocalPhotoBeanLists.get(repairLocalPhotoBeanLists.size()-1))){
                                repairLocalPhotoBeanLists.add(MY_STYLE);
                            }
                            photoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(photoAdapter);

    }

    @Override
    protected void loadData() {
        // Fetches the rooms and their fault types; the answer arrives in
        // queryRepairRoomListSuccess or queryRepairRoomListFialed.
        mPresenter.queryRepairRoomList();//我要报修

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @OnClick({R.id.tv_commit,R.id.tv_repair_house})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_commit:
                doCommit();
                break;
            case R.id.tv_repair_house:
                selectRoom();
                break;
        }
    }

    /**
     * 开始提交报修信息
     */
    private void doCommit(){
        // Silently returns until a room is known and fault types exist, for example when the room
        // list failed to load.
        if (repairHouseData == null) {
            return;
        }
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Joins the uploaded photo URLs with commas and then cuts the trailing comma. For example
        // "a" and "b" build "a,b," and become "a,b"; with no photos there is no comma and
        // resultPhoto stays "".
        StringBuffer stringBuffer=new StringBuffer();
        for (int i = 0; i <repairPhotoBeanLists.size() ; i++) {
            stringBuffer.append(repairPhotoBeanLists.get(i).getPhotoUrl()).append(",");

        }
        String resultPhoto="";
        if (stringBuffer.toString().contains(",")){
            resultPhoto=stringBuffer.toString().substring(0,stringBuffer.toString().length()-1);
        }
        // Guards the index into `datas` before its key is read, and shows the progress dialog that
        // the submit callbacks dismiss.
        if (datas.size() > selectRepairIndex) {
            showCustomDilog(do_submit);
            String repairDescription=et_repair_detail.getText().toString();
            mPresenter.submitRepair(repairHouseData.getBuildId(), repairHouseData.getBuildName(),
                    repairHouseData.getRoomId(), repairHouseData.getRoomName(),
                    datas.get(selectRepairIndex).getKey(), repairDescription,resultPhoto);
        }
    }

    private void selectPhoto(){
        SelectPhotoPopupWindow popupWindow=new SelectPhotoPopupWindow(mActivity);
        popupWindow.backgroundAlpha(0.3f);
        popupWindow.showAtDropDownCenter(ll_content);
        popupWindow.setOnSelectPhotoClickListener(new SelectPhotoPopupWindow.OnSelectPhotoClickListener() {
            @Override
            public void onSelectPhotoClick() {
                // The gallery pick comes back in onActivityResult, which handles it under
                // ACT_GALLERY.
                TakePhotoUtils.startGalleryForHeader(mActivity);
            }
        });

        popupWindow.setOnTakePhotoClickListener(new SelectPhotoPopupWindow.OnTakePhotoClickListener() {
            @Override
            public void onTakePhotoClick() {
                // The file name is built from the current time, kept in fileName and saved with
                // the instance state, so onActivityResult can locate the shot under filePath with
                // ACT_ID_FACE.
                fileName = DateUtil.getCurrentTime4() + ".jpg";
                TakePhotoUtils.startCamera(mActivity, ACT_ID_FACE, fileName, true);
            }
        });
    }

    /**
     * 选择房屋
     */
    private void selectRoom(){
        final RepairWheelPopuWindow popuWindow = new RepairWheelPopuWindow(mActivity);
        // The wheel opens on the room at selectIndex.
        popuWindow.initData(repairHouseListDatas,selectIndex);
        popuWindow.showAtDropDownCenter(rl_repair_house);
        popuWindow.setPopupOnItemClickListener(new RepairWheelPopuWindow.PopupOnItemClickListener() {
            @Override
            public void onItemClick(RepairHouseListBean bean) {
                if (bean != null) {
                    // A chosen room updates the label and repairHouseData right away; its fault
                    // types only change if resultData has a house at the bean's index and that
                    // house has a non-null type list.
                    tv_repair_house.setText(bean.getBuildName() + "-" + bean.getRoomName());
                    popuWindow.dismiss();
                    repairHouseData = bean;
                    selectIndex=bean.getIndex();
                    if (resultData != null) {
                        List<RepairHouseBean.HouseList> list = resultData.getList();
                        if (list != null && list.size() > selectIndex) {
                            List<RepairHouseBean.HouseList.RepairTypes> repairTypes = list.get(selectIndex).getRepairTypes();
                            if (repairTypes != null) {
                                datas.clear();
                                datas.addAll(repairTypes);
                                // A new room resets the fault choice to its first type, so an old
                                // index can't point past the new list.
                                selectRepairIndex = 0;
                                adapter.notifyDataChanged();
                            }
                        }
                    }
                }
            }
        });
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popuWindow.dismiss();
            }
        });
    }

    /**
     * 获取我要报修页面数据
     * @param data
     */
    @Override
    public void queryRepairRoomListSuccess(RepairHouseBean data) {
        // Results that arrive after the activity has started finishing are ignored; the other
        // presenter callbacks follow the same rule.
        if (!isFinishing()) {
            if (data == null) {
                // A null response or an empty house list hides the form and shows the empty view
                // instead.
                tv_empty_view.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
            } else {
                resultData = data;
                List<RepairHouseBean.HouseList> list = data.getList();
                if (list!=null&&!list.isEmpty()){
                    // The first house becomes the default room, with index set from the current
                    // selectIndex, so a submit is possible without opening the wheel.
                    RepairHouseBean.HouseList houseList=list.get(0);
                    repairHouseData = new RepairHouseListBean();
                    repairHouseData.setRoomName(houseList.getRoomName());
                    repairHouseData.setBuildName(houseList.getBuildName());
                    repairHouseData.setRoomId(houseList.getRoomId());
                    repairHouseData.setBuildId(houseList.getBuildId());
                    repairHouseData.setIndex(selectIndex);
                    tv_repair_house.setText(houseList.getBuildName() + "-" + houseList.getRoomName());
                    // Each house is copied into a RepairHouseListBean for the wheel; only build
                    // and room id and name are set on these copies.
                    for (int i = 0; i < list.size(); i++) {
                        RepairHouseBean.HouseList repairHouseBean=list.get(i);
                        RepairHouseListBean bean= new RepairHouseListBean();
                        bean.setBuildId(repairHouseBean.getBuildId());
                        bean.setBuildName(repairHouseBean.getBuildName());
                        bean.setRoomId(repairHouseBean.getRoomId());
                        bean.setRoomName(repairHouseBean.getRoomName());
                        repairHouseListDatas.add(bean);
                    }
                    // Fault types shown at first come from the house at selectPosition, and the
                    // selection resets to the first type.
                    List<RepairHouseBean.HouseList.RepairTypes> repairTypes = list.get(selectPosition).getRepairTypes();
                    if (repairTypes != null) {
                        datas.clear();
                        datas.addAll(repairTypes);
                        selectRepairIndex = 0;
                        adapter.notifyDataChanged();
                    }
                }else {
                    tv_empty_view.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void queryRepairRoomListFialed(int code, String msg) {
        if (!isFinishing()) {
            // A failed room query hides the form as well and shows the server message.
            tv_empty_view.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ToastUtil.showToastCenter(mActivity,msg);
        }
    }

    @Override
    public void uploadPhotoSuccess(RepairPhotoBean data) {
        if (!isFinishing()) {
            if (data == null) {
                return;
            } else {
                // The upload dialog is closed only when the result is non-null, because a null
                // result returns before this line.
                dismissLoading();
                repairPhotoBeanLists.add(data);
                if (file!=null){
                    // The new path is inserted before the last element, which is the marker while
                    // fewer than MAX_PHONE_NUMBER photos exist, so the add tile stays at the end.
                    repairLocalPhotoBeanLists.add(repairLocalPhotoBeanLists.size()-1,file.getAbsolutePath());
                }
                // Once three photos are in, the list has four entries and the trailing marker is
                // removed, which hides the add tile.
                if (repairLocalPhotoBeanLists.size()>MAX_PHONE_NUMBER){
                    repairLocalPhotoBeanLists.remove(repairLocalPhotoBeanLists.size()-1);
                }
                photoAdapter.notifyDataSetChanged();
                ToastUtil.showToastCenter(mActivity,upload_success);

            }
        }
    }

    @Override
    public void uploadPhotoFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity,msg);
        }
    }

    @Override
    public void submitRepairSuccess(RepairSubmitBean data) {
        if (!isFinishing()) {
            if (data == null) {
                return;
            } else {
                dismissLoading();
                ToastUtil.showToastCenter(mActivity,commit_success);
                // After a successful submit the user is sent to the customer-service page, the
                // same way as for the back key.
                goBack();

            }
        }
    }

    @Override
    public void submitRepairFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity,msg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // get called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; an ordinary denial is left as it
        // is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }
    /**
     * Latest shrunk image, recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Source file of the photo being uploaded; uploadPhotoSuccess reads its path for the grid.
     */
    private File file = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery screen returns before any file handling and before
        // super.onActivityResult.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case ACT_CROP:
                File f = new File(RealNameAuthActivity2.pictureUri.toString());
                break;
            case ACT_ID_FACE:
                // The camera shot is read back from filePath plus fileName; if it exists it is
                // shrunk within 500 by 300, rotated, and saved over itself with a limit of 200,
                // then encoded and uploaded.
                file = new File(filePath, fileName);
                if (file != null && file.exists()) {
                    bitmap = ImageManager.compressImageBySize(file
                            .getAbsolutePath(), 500, 300);
                    bitmap = ImageManager.rotaingBitmap(file.getAbsolutePath(),
                            bitmap);
                    ImageManager.saveBitmapAsMaxSize(bitmap, 200,
                            file.getAbsolutePath());
                    String base64="";
                    // getBase64 gets false here because fileName is only a name and has to be
                    // joined with filePath.
                    base64 = getBase64(fileName,false);
                    showCustomDilog(upload);
                    mPresenter.uploadPhoto(base64);
                }
                break;
            case ACT_GALLERY:
                if (data != null && data.getData() != null) {
                    // The gallery Uri is turned into a file path; the shrunk copy is written to
                    // filePath under the same name, so the source image stays as it was.
                    String strResult  = TakePhotoUtils.galleryBack(
                            mActivity, data.getData());
                    file=new File(strResult);
                    if (file != null && file.exists()) {
                        bitmap = ImageManager.compressImageBySize(file
                                .getAbsolutePath(), 500, 300);
                        bitmap = ImageManager.rotaingBitmap(file.getAbsolutePath(),
                                bitmap);
                        File f1 = new File(filePath, file.getName());
                        ImageManager.saveBitmapAsMaxSize(bitmap, 200,
                                f1.getAbsolutePath());
                        String base64="";
                        // The copy's full path is passed with true, so getBase64 uses it as it is;
                        // `file` still points at the source image, which is what the grid will
                        // show.
                        base64 = getBase64(f1.getAbsolutePath(), true);
                        showCustomDilog(upload);
                        mPresenter.uploadPhoto(base64);
                    }
                } else {
                    return;
                }

                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Decodes the image at the given path, re-encodes it as JPEG at quality 100 and returns Base64
     * without line breaks. With isgallery true the path is used as given; with false it is treated
     * as a name inside filePath. Any exception along the way, such as a missing file, returns "".
     */
    public String getBase64(String head_path, boolean isgallery) {
        try {
            Uri uri;
            if (isgallery) {
                uri = Uri.fromFile(new File(head_path));
            } else {
                uri = Uri.fromFile(new File(filePath, head_path));
            }
            Bitmap b = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 参数：1.压缩的格式2.压缩的等级3.压缩后放入的容器
            byte[] bytes = bos.toByteArray();
            return Base64.encodeToString(bytes, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file name if the activity is recreated while the camera is
        // open, so the result can still be matched to its file.
        outState.putString("fileName", fileName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileName = savedInstanceState.getString("fileName");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the last shrunk image once the screen is gone.
        if (bitmap!=null){
            if (!bitmap.isRecycled()){
                bitmap.recycle();
                bitmap=null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sends the user to the customer-service page instead of the
        // previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    /*联系客服页面*/
    private void goBack(){
        // Opens the customer-service web page and finishes this screen; the toolbar back button,
        // the back key and a successful submit all end up here.
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("WEB_URL", ApiConfig.CONTACT_CUSTOMER);
        intent.putExtra("APP_TITLE", contact_customer_service);
        startActivity(intent);
        finish();
    }

}
