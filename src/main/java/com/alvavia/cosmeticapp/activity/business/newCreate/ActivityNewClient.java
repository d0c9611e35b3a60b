/*
 * Collects a new customer's details, an owning shop and an optional single photo, then submits
 * them in one addClient request. The shop is picked in ActivityBelongShop (request code 200),
 * which fills shopOwnerId and the shown shop name. The photo goes through a permission chain
 * (storage, then camera) into the Matisse picker (request code 400). It is then uploaded at once,
 * and its returned URL and file id are kept in imgLists. The radio groups keep genderType and
 * newOrOldType current. success and failure route each response by its request type constant, and
 * a created customer posts "refreshCustom" on the bus and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.newCreate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopup;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopupEvent;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.currency.BeanOperationImg;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @function 新建客户
 */
public class ActivityNewClient extends BaseActivity implements AdapterImgOperationList.OnImgClick,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Request type tags passed to apiCenter and matched in success and failure to tell the
     * responses apart; the response to HTTP_REMOVE_BY_BATCHID takes no branch in either callback.
     */
    private static final int HTTP_ADD_CLIENT = 1;
    private static final int HTTP_ADD_CLIENT_UPLOAD = 2;
    private static final int HTTP_REMOVE_BY_BATCHID = 3;

    @Find(R.id.new_etName)
    EditText new_etName;
    @Find(R.id.new_etPhone)
    EditText new_etPhone;
    @Find(R.id.new_etId)
    EditText new_etId;
    @Find(R.id.new_etSubsidiary)
    TextView new_etSubsidiary;
    @Find(R.id.new_gat_id_card)
    EditText new_gat_id_card;
    @Find(R.id.new_rgClient)
    RadioGroup new_rgClient;
    @Find(R.id.new_rgGender)
    RadioGroup new_rgGender;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
    @Bind(id = R.id.new_layoutSubsidiary)
    LinearLayout new_layoutSubsidiary;
    @Bind(id = R.id.new_btnCreate)
    ConnerLayout new_btnCreate;

    protected boolean newOrOldType = false;//新老客户 true 老客户
    /**
     * Set to 1 by the man button and 2 by the woman button in onCheckedChanged; it starts at 1, so
     * a form whose gender is left untouched is sent as 1.
     */
    protected int genderType = 1;//性别

    /**
     * Set only from the shop picker's result and sent to addClient as it stands, so it stays null
     * until a shop is picked.
     */
    private String shopOwnerId;//归属店铺id

    /**
     * Index 0 holds the empty placeholder tile added in initView, which opens the photo picker;
     * index 1, when present, is the one uploaded photo. The list is shared with the adapter, so
     * each change here is followed by a notify call.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();
    private AdapterImgOperationList adapterImgList;


    @Override
    public void success(int requestType, String json) {
        if (requestType == HTTP_ADD_CLIENT) {
            BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
            // Only code 0 counts as created; any other code appends the server's msg to the error
            // toast and leaves the form open for another try.
            if (beanSuccess.getCode() == 0) {
                CentralToastUtil.info("创建客户成功");
                sendDataToBus("refreshCustom", null);
                finish();
            } else {
                CentralToastUtil.error("创建客户失败----" + beanSuccess.getMsg());
            }
        } else if (requestType == HTTP_ADD_CLIENT_UPLOAD) {
            // Closes the wait dialog shown in onActivityResult before parsing, so it goes away
            // whatever code comes back.
            dismissWaitDialog();
            BeanPhotoUpLoad beanPhotoUpLoad1 = new Gson().fromJson(json, BeanPhotoUpLoad.class);
            if (beanPhotoUpLoad1.getCode() == 0) {
                CentralToastUtil.info("上传成功");
                // Keeps at most one photo: with only the placeholder (size 1) the upload is
                // appended at index 1, otherwise the photo at index 1 is replaced, e.g.
                // [placeholder, A] becomes [placeholder, B].
                if (imgLists.size() == 1) {
                    imgLists.add(new BeanOperationImg(beanPhotoUpLoad1.getUrl(), beanPhotoUpLoad1.getFileId()));
                } else {
                    imgLists.remove(1);
                    imgLists.add(new BeanOperationImg(beanPhotoUpLoad1.getUrl(), beanPhotoUpLoad1.getFileId()));
                }
                adapterImgList.notifyDataSetChanged();
            } else {
                CentralToastUtil.error("上传失败");
            }

        }
    }


    @Override
    public void failure(int requestType, int resultCode, Throwable t) {
        // Upload failures must also close the wait dialog; a create failure only toasts, since no
        // dialog is shown for that request.
        if (requestType == HTTP_ADD_CLIENT_UPLOAD) {
            dismissWaitDialog();
            CentralToastUtil.error("上传失败");
        } else if (requestType == HTTP_ADD_CLIENT) {
            CentralToastUtil.error("创建客户失败");
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_new_client;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("新建客户");
        new_rgGender.setOnCheckedChangeListener(this);
        new_rgClient.setOnCheckedChangeListener(this);

        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // The placeholder goes in after the adapter is attached, hence the explicit refresh;
        // onImgClick treats this tile at position 0 as "add photo".
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Dispatches first on the group, then on the button; an unknown button id leaves the
        // stored value unchanged.
        switch (group.getId()) {
            case R.id.new_rgClient: {
                if (checkedId == R.id.new_rbNew) {
                    newOrOldType = false;
                } else if (checkedId == R.id.new_rbOld) {
                    newOrOldType = true;
                }
                break;
            }
            case R.id.new_rgGender: {
                if (checkedId == R.id.new_rbMan) {
                    genderType = 1;
                } else if (checkedId == R.id.new_rbWoMan) {
                    genderType = 2;
                }
                break;
            }
        }
    }


    @Click(id = {R.id.new_btnCreate, R.id.new_layoutSubsidiary})
    private void onCreateClick(View view) {
        switch (view.getId()) {
            case R.id.new_btnCreate: {
                // Fields are trimmed before the checks, so input of only spaces counts as empty.
                // The shop check uses the displayed shop name, while the id actually sent is
                // shopOwnerId from the picker.
                String strName = new_etName.getText().toString().trim();
                String strPhone = new_etPhone.getText().toString().trim();
                String strId = new_etId.getText().toString().trim();
                String strCard = new_gat_id_card.getText().toString().trim();
                String strShopId = new_etSubsidiary.getText().toString().trim();
                if (StringUtils.isEmpty(strId, strName, strPhone, strShopId)) {
                    CentralToastUtil.error("必填项目有未填项，请检查~");
                    return;
                }
                if (!StringUtils.isMobile(strPhone)) {
                    CentralToastUtil.error("手机号格式有误");
                    return;

                }
                // The photo is optional: url stays null unless an uploaded photo sits at index 1.
                String url = null;
                if (imgLists.size() == 2) {
                    url = imgLists.get(1).getUrl();
                }

                apiCenter(getApiService().addClient(strName, strPhone, genderType, strId, url,
                        strCard, newOrOldType, shopOwnerId,"",null,null,null), HTTP_ADD_CLIENT);
                break;
            }
            case R.id.new_layoutSubsidiary: {
                // Request code 200 is matched in onActivityResult to read the picked shop back.
                startActivityForResult(new Intent(this, ActivityBelongShop.class).putExtra("type", 1), 200);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择归属店铺
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            shopOwnerId = data.getStringExtra("shopOwnerId");
            new_etSubsidiary.setText(data.getStringExtra("shopName"));
        }
        //选择照片
        if (requestCode == 400 && resultCode == RESULT_OK && data != null) {
            // Only the first path is used; maxSelectable(1) in cream() caps the result at one, and
            // an empty result does nothing.
            List<String> pathNames = Matisse.obtainPathResult(data);
            if (pathNames.size() == 0) {
                return;
            }
            File file = new File(pathNames.get(0));

            String url = "";
            // The wait dialog is closed again in success or failure for HTTP_ADD_CLIENT_UPLOAD.
            apiCenter(getApiService().upload("img", file, url, "true"), HTTP_ADD_CLIENT_UPLOAD);
            showWaitDialog("正在上传");
        }
    }

    @Override
    public void onImgClick(View view, int pos) {
        switch (view.getId()) {
            case R.id.img_clean: {
                // Sends the server delete and removes the tile locally at once, without waiting
                // for that response.
                apiCenter(getApiService().removeById(imgLists.get(pos).getFileId()), HTTP_REMOVE_BY_BATCHID);
                imgLists.remove(pos);
                adapterImgList.notifyItemRemoved(pos);
                if (pos != (imgLists.size())) { // 如果移除的是最后一个，忽略，否则更新从移除位置到最后一个
                    adapterImgList.notifyItemRangeChanged(pos, (imgLists.size() - pos));
                }
                if (imgLists.size() > 0) {
                }
                break;
            }
            case R.id.item_layout: {
                if (imgLists.size() == 0) {
                    return;
                }
                // Position 0 is the placeholder and starts the photo flow; any other position
                // opens that photo's URL in ActivityLookImg.
                if (pos == 0) {
                    final String[] permissions = {Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    boolean havaPer = true;
                    // If any of the three permissions is missing, the loop stops after showing one
                    // rationale popup, whose confirm requests all three together; nothing further
                    // happens here until those results arrive.
                    for (String permission : permissions) {
                        if (!hasPermission(permission)) {
                            ActivityPermissionPopup permissionPopup = new ActivityPermissionPopup(this, "打开相机拍照\n读取相册", new ActivityPermissionPopupEvent() {
                                @Override
                                public void permissionConfirm() {
                                    requestPermissions(permissions);
                                }


                                @Override
                                public void permissionCancel() {

                                }
                            });
                            permissionPopup.show();
                            havaPer = false;
                            break;
                        }
                    }
                    // With all permissions held, the chain still runs through onPermissionsResult:
                    // storage first, then camera, and only a granted camera opens the picker.
                    if (havaPer) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    startActivity(new Intent(this, ActivityLookImg.class).putExtra("imgUrl", imgLists.get(pos).getUrl()));
                }
                break;
            }
            default:

        }
    }

    public void cream() {
        // Opens a single-image picker with in-app capture, whose photos go through the given
        // FileProvider authority; the chosen path returns to onActivityResult under code 400.
        Matisse.from(this)//选择图片还是视频
                .choose(MimeType.ofImage())//开启预览和相机一起拍摄
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))//设置图片显示数量
                .maxSelectable(1)//设置屏幕方向：横向或竖向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)//图片载入引擎
                .imageEngine(new GlideEngine())
                .forResult(400);

    }


    @Override
    public void onPermissionsResult(String permission, boolean result) {
        super.onPermissionsResult(permission, result);
        // Results for any other permission, such as READ_EXTERNAL_STORAGE from the popup's batch
        // request, take no branch here.
        switch (permission) {
            // cream() runs only when the camera permission was granted.
            case Manifest.permission.CAMERA: {
                if (result) cream();
                break;
            }
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                if (result) {
                    // A granted storage permission leads on to the camera request; a refusal ends
                    // the chain with a toast pointing to the system settings.
                    requestPermission(Manifest.permission.CAMERA);
                } else {
                    CentralToastUtil.error("当前未打开摄像头或SD卡读取权限，请至应用系统设置手动打开");
                }
                break;
            }
        }
    }
}
