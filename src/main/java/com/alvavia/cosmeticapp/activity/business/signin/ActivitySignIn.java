/*
 * Attendance punch screen: it loads today's punch record, follows the device with the Baidu
 * location client, shows the distance to the company point and lets the user punch in, punch out,
 * punch with a photo, punch as field staff, or overwrite an earlier punch. initView requests
 * findPunchToday. Its success branch fills dataBean, the company coordinates and the two list
 * rows, then starts location. A click sets signType, switchSignType picks dictCode and opens the
 * photo dialog, and confirm uploads the photo. The upload result sends punch, outPunch or
 * updateOnDuty according to signType, and each success fetches today's record again. These steps
 * pass their state through fields: signType, dictCode, remarks, uploadPath, and the last latitude,
 * longitude and address.
 */
package com.alvavia.cosmeticapp.activity.business.signin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopup;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopupEvent;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.activity.business.other.ActivityWatermarkCamera;
import com.alvavia.cosmeticapp.adapter.business.AdapterSignIn;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSignToDay1;
import com.alvavia.cosmeticapp.bean.BeanSignToDayCustom;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.ImgWatermarkUtils;
import com.alvavia.cosmeticapp.utils.MacUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.SimulatorUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 考勤签到
 */
public class ActivitySignIn extends BaseActivity implements SensorEventListener, View.OnClickListener, AdapterSignIn.OnCoverSignClick {
    @Find(R.id.mapView)
    MapView mMapView;
    @Find(R.id.goNullShoperOut)
    ConnerLayout goNullShoperOut;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.layoutSign)
    LinearLayout layoutSign;
    @Find(R.id.sign_date)
    TextView sign_date;
    @Find(R.id.tv_time)
    TextView tv_time;
    @Find(R.id.mDistance_tv)
    TextView mDistance_tv;
    @Find(R.id.signTip)
    TextView signTip;

    private Dialog dialog;
    /**
     * Request codes handed to apiCenter and matched on the what argument in success(); they form a
     * separate number space from the sign types below.
     */
    private static final int HTTP_FIND_PUNCH_TODAY = 1;
    private static final int HTTP_PUNCH = 2;
    private static final int HTTP_UPDATE_ONDUTY = 3;
    private static final int HTTP_FILE_UPLOAD = 4;
    /**
     * From here down the values are signType kinds. Some of them share numbers with the request
     * codes above: DOWN_OUT_WORK and HTTP_FILE_UPLOAD are both 4. They must only be compared
     * inside their own switch.
     */
    private static final int PHOTO_SIGN_OUT_API = 5;
    private static final int UPDATE_SIGN = 6;
    private static final int PHOTO_SIGN_API = 7;
    private static final int DOWN_OUT_WORK = 4;
    private static final int TOP_OUT_WORK = 3;
    private static final int DOWN_WORK = 2;
    private static final int TOP_WORK = 1;
    /**
     * Also used as the radius of the circle overlay. The test is <=, so a measured 150.00 m still
     * counts as inside.
     */
    private int DISTANCE = 150;//多少米范围内打卡有效
    /**
     * Latitude and longitude of the last location fix, 0.0 until the first fix arrives; they are
     * sent with every punch request and reused by onSensorChanged.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Address text of the last fix, shown in the punch dialog, passed to the watermark camera and
     * sent with the punch.
     */
    private String address = "";
    /**
     * Heading in whole degrees, taken from the orientation sensor and written into each
     * MyLocationData.
     */
    private int mCurrentDirection = 0;

    private BaiduMap mBaiduMap;
    private InfoWindow mInfoWindow;
    private double mDistance = 0.0;
    /**
     * Zoom level applied by setMapZoomScale on every fix.
     */
    private float mZoomScale = 18;
    private LatLng mCenterPos;
    /**
     * Rebuilt from the company coordinates on every fix; it is null until then, so
     * setCircleOptions returns early.
     */
    private LatLng mDestinationPoint;
    private SensorManager mSensorManager;
    /**
     * Previous sensor x reading; the heading is only pushed to the map when a new reading differs
     * from it by more than one degree.
     */
    private Double lastX = 0.0;
    private MyLocationData locData;
    private AdapterSignIn adapterSignIn;
    /**
     * Always holds exactly two rows: index 0 is the on-duty punch and index 1 the off-duty punch.
     * success() writes them with set(0) and set(1), so the size must stay at two.
     */
    private List<BeanSignToDayCustom> list = new ArrayList<>();
    /**
     * Built from the HH:mm text only, so it changes once a minute; at 17:59:40 it holds the value
     * for 17:59.
     */
    private long signSumSecond = 0;//现在的时间转换为秒，后面进行对比
    /**
     * Null until the first successful fetch; the click handlers return early while it is null.
     */
    private BeanSignToDay1.DataBean dataBean;//今日打卡信息
    /**
     * Set before the dialog opens; read by the dialog title and by the upload branch to choose the
     * endpoint.
     */
    private int signType;//打卡类型：上班卡、下班卡、拍照打卡、更新打卡等
    /**
     * Id of the list row being overwritten, sent to updateOnDuty.
     */
    private int updateSignId;//更新打卡的部分信息，Id
    /**
     * Both stay 0.0 until fetched; if either one comes back as 0, success() replaces both with a
     * fixed fallback pair.
     */
    private double companyLongitude = 0.0;//公司-经度
    private double companyLatitude = 0.0;//公司-纬度
    /**
     * Filled by switchSignType from the dict entry whose name matches the punch kind; if no name
     * matches, the dialog is not opened and the previous code remains.
     */
    private String dictCode = "";//打卡类型编码

    /**
     * Sets up the title bar, the location permission prompt, the list and the map. The two
     * placeholder rows are added before the fetch is sent, so success() can replace indexes 0 and
     * 1 without going out of bounds.
     */
    @Override
    protected void initView() {
        super.initView();
        setBarTitle("考勤打卡");
        setBarRightTitle("考勤统计", view -> {
            startActivity(new Intent(ActivitySignIn.this, ActivitySignInStatistics.class)
                    .putExtra("fromType", "SignIn"));
        });
        // The loop shows at most one popup: it breaks at the first missing permission, and
        // confirming requests both permissions together. Cancel does nothing.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                new ActivityPermissionPopup(this, "获取定位 用于打卡获取位置信息", new ActivityPermissionPopupEvent() {
                    @Override
                    public void permissionConfirm() {
                        requestPermissions(permissions);
                    }

                    @Override
                    public void permissionCancel() {

                    }
                }).show();
                break;
            }
        }
        adapterSignIn = new AdapterSignIn(this, list);
        adapterSignIn.setOnCoverSignClick(this);
        recycler.setAdapter(adapterSignIn);
        layoutSign.setOnClickListener(this);
        goNullShoperOut.setOnClickListener(this);
        sign_date.setText(DateUtil.getTime("yyyy年MM月dd日") + "\t" + DateUtil.getWeek());
        list.clear();
        list.add(new BeanSignToDayCustom(0, null, null, null, null, false, "未打卡", null,null,null));
        list.add(new BeanSignToDayCustom(0, null, null, null, null, false, "未打卡", null,null,null));
        adapterSignIn.notifyDataSetChanged();
        // Location is not started here: it starts from this request's success branch, once the
        // company coordinates are known.
        apiCenter(getApiService().findPunchToday(), HTTP_FIND_PUNCH_TODAY);
        initBaiduMap();
        // Starts the clock runnable at once; it re-posts itself every second until onDestroy
        // removes it.
        mHandler.post(run);
    }

    /**
     * Also called again by the location listener after a failed fix, which fetches the map and the
     * sensor manager once more.
     */
    private void initBaiduMap() {
        mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
    }

    private void setCircleOptions() {
        if (mDestinationPoint == null) {
            return;
        }
        // Translucent fill around the company point, with the same radius as the punch range
        // check.
        CircleOptions circleOptions = new CircleOptions()
                .fillColor(0x4057FFF8)
                .center(mDestinationPoint)
                .stroke(new Stroke(1, 0xB6FFFFFF))
                .radius(DISTANCE);
        mBaiduMap.addOverlay(circleOptions);
    }

    private LocationClientOption mOption;
    private LocationClient client;

    /**
     * Builds the options and starts the client only once: a non-null mOption returns early. Every
     * successful fetch calls this, so the guard stops a second client from starting. The listener
     * clears mOption to allow a restart. The 2000 ms scan span delivers a fix about every two
     * seconds.
     */
    public void getLocationClientOption() {
        if (mOption != null) {
            return;
        }
        mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式 LocationMode.Hight_Accuracy：高精度； LocationMode. Battery_Saving：低功耗； LocationMode. Device_Sensors：仅使用设备；
        mOption.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型
        mOption.setScanSpan(2000);//可选，设置发起定位请求的间隔，int类型，单位ms
        mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息
        mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要位置描述信息
        mOption.setNeedDeviceDirect(true);//可选，设置是否需要设备方向
        mOption.setLocationNotify(false);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        mOption.setIgnoreKillProcess(true);//可选，定位SDK内部是一个service，并放到了独立进程。 设置是否在stop的时候杀死这个进程
        mOption.setIsNeedLocationDescribe(false);//可选，是否需要位置描述信息
        mOption.setIsNeedLocationPoiList(false);//可选，是否需要周边POI信息
        mOption.SetIgnoreCacheException(false);//可选，是否收集Crash信息
        mOption.setOpenGps(true);//可选，设置是否开启Gps定位
        mOption.setIsNeedAltitude(false);//可选，设置定位时是否需要海拔信息
        try {
            client = new LocationClient(ActivitySignIn.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.setLocOption(mOption);
        client.registerLocationListener(BDAblistener);
        client.start();
    }

    private BDAbstractLocationListener BDAblistener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            mCurrentLat = location.getLatitude();
            // A latitude of Double.MIN_VALUE is treated as a failed fix. The client is stopped and
            // mOption cleared so that getLocationClientOption builds and starts a fresh client,
            // and this fix is discarded.
            if (Double.MIN_VALUE == mCurrentLat) {
                client.stop();
                mOption = null;
                initBaiduMap();
                getLocationClientOption();
                return;
            }
            mCurrentLon = location.getLongitude();
            address = location.getAddrStr();
            // Removes every overlay and info window before the map is redrawn for this fix.
            mBaiduMap.clear();
            LatLng currentLat = new LatLng(location.getLatitude(), location.getLongitude());
            mDestinationPoint = new LatLng(companyLatitude, companyLongitude);
            // Straight-line distance in metres from the company point to this fix.
            mDistance = DistanceUtil.getDistance(mDestinationPoint, currentLat);
            if (mDistance <= DISTANCE) {
                mBaiduMap.setMyLocationEnabled(true);
            } else {
                mBaiduMap.setMyLocationEnabled(true);
            }
            // Rounded half-up to two decimals, so 153.456 m is shown as 153.46.
            mDistance_tv.setText("距离目的地：" + new BigDecimal(mDistance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "米");
            setMapZoomScale(currentLat);
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // FOLLOWING mode keeps the map centred on the location dot as new fixes arrive.
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
            mBaiduMap.setMyLocationConfiguration(config);
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Expects msg.obj to be a BDLocation. Inside the range it puts a green notice at the
            // company point; outside it puts a red notice at the current point. The marker icon at
            // the company point changes with it, and the location dot is hidden only while in
            // range.
            BDLocation location = (BDLocation) msg.obj;
            LatLng currentLat = new LatLng(location.getLatitude(), location.getLongitude());
            mDestinationPoint = new LatLng(companyLatitude, companyLongitude);
            mDistance = DistanceUtil.getDistance(mDestinationPoint, currentLat);
            if (mDistance <= DISTANCE) {
                setTextOption(mDestinationPoint, "您已在打卡范围内", "#7ED321");
                setMarkerOptions(mDestinationPoint, R.mipmap.ic_sigin_log1);
                mBaiduMap.setMyLocationEnabled(false);
            } else {
                setTextOption(currentLat, "您不在打卡范围之内", "#FF6C6C");
                setMarkerOptions(mDestinationPoint, R.mipmap.ic_signin_log);
                mBaiduMap.setMyLocationEnabled(true);
            }
            mDistance_tv.setText("距离目的地：" + new BigDecimal(mDistance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "米");
            setMapZoomScale(currentLat);
        }
    };

    /**
     * 设置文字
     */
    private void setTextOption(LatLng ll, String str, String color) {
        if (ll == null) {
            return;
        }
        // A bold, centred text view on a background image serves as the info window content.
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.mipmap.map_textbg);
        textView.setPadding(0, 23, 0, 0);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(str);
        textView.setTextColor(Color.parseColor(color));
        // 170 is the pixel offset that lifts the window above the given point.
        mInfoWindow = new InfoWindow(textView, ll, 170);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 设置标识
     */
    private void setMarkerOptions(LatLng ll, int id) {
        if (ll == null) {
            return;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(id);
        // Each call adds another marker; old markers stay until the next fix's mBaiduMap.clear().
        MarkerOptions ooA = new MarkerOptions().position(ll).icon(bitmap);
        mBaiduMap.addOverlay(ooA);
    }

    /**
     * 设置缩放比例
     */

    private void setMapZoomScale(LatLng ll) {
        // Centres the map on ll at mZoomScale (18); both branches pass the same arguments.
        if (mDestinationPoint == null) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, mZoomScale));
        } else {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, mZoomScale));
        }
    }

    /**
     * 计算点到圆心的距离
     *
     * @return 返回-1表示出错
     */
    public double getDistance(LatLng center, LatLng point) {
        // Converts both points to projected map points with CoordUtil and measures between them,
        // returning -1 when an input or a conversion is null. The location listener uses
        // DistanceUtil instead.
        double distance = -1;
        if (center != null && point != null) {
            Point centerPoint = CoordUtil.ll2point(center);
            Point pointTmp = CoordUtil.ll2point(point);
            if (centerPoint != null && pointTmp != null) {
                distance = CoordUtil.getDistance(centerPoint, pointTmp);
            }
        }
        return distance;
    }

    /**
     * DATA_X of the orientation sensor is taken as the heading.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];
        // Worked example: from 90.4 to 91.8 the heading updates, from 90.4 to 91.2 it does not.
        // lastX is overwritten on every event, so a drift of under one degree per event never
        // triggers an update.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().direction(mCurrentDirection).
                    latitude(mCurrentLat).longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    //今天还未打上班卡时返回true
    private boolean judgeWhetherToGoUp() {
        // Needs dataBean and its on-duty part to be non-null; returns true while the on-duty punch
        // is still missing.
        return !dataBean.getOnDuty().isPunchState();
    }

    /**
     * Handles the main punch button and the photo or field-work button. Both stop while today's
     * record is not loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutSign://日常打卡
                // A punch is refused when the device looks like an emulator or a virtual location
                // app is installed; only a message dialog is shown.
                if (SimulatorUtil.isSimulator(this)) {
                    new CurrencyDialog(this, R.style.DialogTheme).setTitle("检测到您当前设备为模拟器登录，请使用真机进行登录").show();
                } else if (SimulatorUtil.isInstallVirtual(this)) {
                    new CurrencyDialog(this, R.style.DialogTheme).setTitle("检测到您正在使用虚拟定位软件。为防止信息被窃取，请卸载虚拟定位软件").show();
                } else {
                    if (dataBean == null) {
                        return;
                    }
                    // Field staff (type 1) get the field-work in or out kind; they do not get the
                    // early-leave or overwrite prompts.
                    if (dataBean.getType() == 1) {//外勤人员
                        signType = judgeWhetherToGoUp() ? TOP_OUT_WORK : DOWN_OUT_WORK;
                    } else {
                        if (judgeWhetherToGoUp()) {//上班打卡
                            signType = TOP_WORK;
                        } else {//现在是下班打卡时间
                            signType = DOWN_WORK;
                            // Example: off-duty time 18:00 and clock 17:45 bring up the
                            // early-leave prompt. At 18:05 with two punches already made, the
                            // overwrite prompt appears instead. Each prompt returns, so at most
                            // one of them is shown, and the punch goes ahead only when the user
                            // confirms.
                            long endTime = DateUtil.getStringToSecond(dataBean.getOffDutyTime());
                            if (signSumSecond < endTime) {//还没到下班时间，弹窗告知可能会引起早退
                                new CurrencyDialog(this, R.style.DialogTheme).setTitle("还未到下班时间，该时间打卡可能会引起早退哦~")
                                        .setOnConfirmClickListener(v1 -> {
                                            switchSignType(signType);
                                        }).show();
                                return;
                            }
                            if (dataBean.getTodayPunchNum() >= 2) {
                                new CurrencyDialog(this, R.style.DialogTheme).setTitle("您当前已有下班打卡记录，再次打卡会覆盖之前打卡记录哟~")
                                        .setOnConfirmClickListener(v1 -> {
                                            switchSignType(signType);
                                        }).show();
                                return;
                            }
                        }
                    }
                    switchSignType(signType);
                }
                break;
            case R.id.goNullShoperOut://外勤打卡或者拍照打卡
                if (dataBean == null) {
                    return;
                }
                // Field staff go through PHOTO_SIGN_OUT_API, which may open the field-work screen;
                // everyone else gets a plain photo punch.
                if (dataBean.getType() == 1) {//外勤人员
                    signType = PHOTO_SIGN_OUT_API;
                } else {
                    signType = PHOTO_SIGN_API;
                }
                switchSignType(signType);
                break;
        }
    }

    /**
     * Unregisters and stops the location client, destroys the map view and removes the clock
     * runnable, so nothing keeps posting to this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (client != null && BDAblistener != null) {
            client.unRegisterLocationListener(BDAblistener);
        }
        if (client != null && client.isStarted()) {
            client.stop();
        }
        mMapView.onDestroy();
        // Nulled after destroy; onResume checks for null before touching it.
        mMapView = null;
        mHandler.removeCallbacks(run);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        // Orientation updates at UI rate, registered on every resume and unregistered in onStop.
        if (mSensorManager != null) {
            mSensorManager.registerListener(ActivitySignIn.this,
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(ActivitySignIn.this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Handles each request code. A fetch refreshes the screen and starts location. A punch or
     * update success clears the photo and closes the dialog, then fetches again. An upload result
     * sends the actual punch request.
     */
    @Override
    public void success(int what, String result) {
        switch (what) {
            case HTTP_FIND_PUNCH_TODAY://当前打卡记录
                BeanSignToDay1 beans = new Gson().fromJson(result, BeanSignToDay1.class);
                // On a non-zero code the button is greyed and dataBean keeps its old value, which
                // is null on first load, so later clicks are ignored.
                if (beans.getCode() != 0) {
                    CentralToastUtil.error("获取打卡信息异常：" + beans.getMsg());
                    layoutSign.setBackground(getResources().getDrawable(R.drawable.shape_schedule_grey_999));
                    return;
                }
                dataBean = beans.getData();
                companyLongitude = dataBean.getCompanyLongitude();//公司-经度
                companyLatitude = dataBean.getCompanyLatitude();//公司-纬度
                // If either coordinate is 0, both are replaced together by a fixed pair, so the
                // range check always has a point to measure from.
                if (companyLongitude == 0 || companyLatitude == 0) {
                    companyLongitude = 103.984385;//公司-经度
                    companyLatitude = 30.614289;//公司-纬度
                }
                signTip.setText(judgeWhetherToGoUp() ? "上班打卡" : "下班打卡");
                BeanSignToDay1.DataBean.OnDutyBean onDuty = beans.getData().getOnDuty();
                BeanSignToDay1.DataBean.OffDutyBean offDuty = beans.getData().getOffDuty();
                // A punched side copies every field from the server. An unpunched side keeps only
                // its state text, with id 0 and null image and position.
                if (onDuty.isPunchState()) {//已打卡上班
                    BeanSignToDayCustom b = new BeanSignToDayCustom(onDuty.getId(), onDuty.getImg(), onDuty.getLatitude(), onDuty.getLongitude(), onDuty.getTime(), onDuty.isPunchState(), onDuty.getState(), onDuty.getAddress(), onDuty.getPositionMessage(), onDuty.getNotes());
                    list.set(0, b);
                } else {//未打卡上班
                    BeanSignToDayCustom b = new BeanSignToDayCustom(0, null, null, null, null, onDuty.isPunchState(), onDuty.getState(), null, null, null);
                    list.set(0, b);
                }
                if (offDuty.isPunchState()) {//已下班打卡
                    BeanSignToDayCustom b = new BeanSignToDayCustom(offDuty.getId(), offDuty.getImg(), offDuty.getLatitude(), offDuty.getLongitude(), offDuty.getTime(), offDuty.isPunchState(), offDuty.getState(), offDuty.getAddress(), offDuty.getPositionMessage(), offDuty.getNotes());
                    list.set(1, b);
                } else {//未打卡下班
                    BeanSignToDayCustom b = new BeanSignToDayCustom(0, null, null, null, null, offDuty.isPunchState(), offDuty.getState(), null, null, null);
                    list.set(1, b);
                }
                adapterSignIn.notifyDataSetChanged();
                // Runs after every successful fetch; the mOption guard stops the client from being
                // started twice.
                getLocationClientOption();
                break;
            case HTTP_PUNCH://打卡
                dismissWaitDialog();
                BeanSuccess ban = new Gson().fromJson(result, BeanSuccess.class);
                if (ban.getCode() != 0) {
                    CentralToastUtil.error("打卡异常：" + ban.getMsg());
                    return;
                }
                CentralToastUtil.info("打卡成功");
                // Clearing the path makes the next dialog require a new photo.
                uploadPath = "";
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Fetching again refreshes both rows, the button label and the punch count used by
                // the overwrite prompt.
                apiCenter(getApiService().findPunchToday(), HTTP_FIND_PUNCH_TODAY);
                break;
            case HTTP_UPDATE_ONDUTY://更新打卡
                dismissWaitDialog();
                BeanSuccess banUpdate = new Gson().fromJson(result, BeanSuccess.class);
                if (banUpdate.getCode() != 0) {
                    CentralToastUtil.error("更新打卡异常：" + banUpdate.getMsg());
                    return;
                }
                CentralToastUtil.info("更新打卡成功");
                uploadPath = "";
                dismissWaitDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                apiCenter(getApiService().findPunchToday(), HTTP_FIND_PUNCH_TODAY);
                break;
            case HTTP_FILE_UPLOAD://打卡上传图片
                dismissWaitDialog();
                // A zero code means the file is stored; its batchId links the photo to the punch
                // request sent next.
                BeanPhotoUpLoad upLoad = new Gson().fromJson(result, BeanPhotoUpLoad.class);
                if (upLoad.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                // The endpoint follows signType: normal and photo kinds call punch, field kinds
                // call outPunch, and an update calls updateOnDuty with flag 1 for field staff and
                // 0 otherwise. Both punch endpoints send the current position, address, device id
                // from MacUtils, plan id, remarks and dictCode.
                switch (signType) {
                    case PHOTO_SIGN_API://拍照打卡、上下班卡
                    case TOP_WORK:
                    case DOWN_WORK:
                        apiCenter(getApiService().punch(mCurrentLon, mCurrentLat, address, upLoad.getBatchId(), MacUtils.getCustomOnlyId(), dataBean.getPlanId(), remarks, dictCode), HTTP_PUNCH);
                        break;
                    case TOP_OUT_WORK://外勤打卡
                    case DOWN_OUT_WORK:
                    case PHOTO_SIGN_OUT_API:
                        apiCenter(getApiService().outPunch(mCurrentLon, mCurrentLat, address, upLoad.getBatchId(), MacUtils.getCustomOnlyId(), dataBean.getPlanId(), remarks, dictCode), HTTP_PUNCH);
                        break;
                    case UPDATE_SIGN://更新打卡
                        apiCenter(getApiService().updateOnDuty(upLoad.getBatchId(), mCurrentLon, mCurrentLat, address, MacUtils.getCustomOnlyId(), updateSignId, dataBean.getType() == 1 ? 1 : 0, remarks), HTTP_UPDATE_ONDUTY);
                        break;
                }
                // This wait dialog stays up until the punch result or failure() dismisses it.
                showWaitDialog("正在打卡~");
                break;
        }
    }

    @Override
    public void failure(int what, int code, Throwable throwable) {
        dismissWaitDialog();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_in;
    }

    /**
     * Updates the clock text and signSumSecond, then posts itself again after 1000 ms, forming a
     * one-second loop.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            tv_time.setText(DateUtil.getTime("HH:mm:ss"));
            signSumSecond = DateUtil.getStringToSecond(DateUtil.getTime("HH:mm"));
            mHandler.postDelayed(run, 1000);
        }
    };

    /**
     * 根据签到要求，筛选出相应的点击内容
     *
     * @param signType 打卡类型
     */
    private void switchSignType(int signType) {
        // The parameter always receives the signType field here, and showDialog reads the field.
        // Each kind finds the dict entry with the matching name, stores its code and opens the
        // dialog; if no entry matches, nothing opens.
        switch (signType) {
            case TOP_WORK:
            case TOP_OUT_WORK:
                for (BeanSignToDay1.DataBean.DictBean bean : dataBean.getDict()) {
                    if (TextUtils.equals("上班打卡", bean.getDictName())) {
                        dictCode = bean.getDictCode();
                        showDialog();
                        return;
                    }
                }
                break;
            case DOWN_WORK:
            case DOWN_OUT_WORK:
                for (BeanSignToDay1.DataBean.DictBean bean : dataBean.getDict()) {
                    if (TextUtils.equals("下班打卡", bean.getDictName())) {
                        dictCode = bean.getDictCode();
                        showDialog();
                        return;
                    }
                }
                break;
            case PHOTO_SIGN_API:
                for (BeanSignToDay1.DataBean.DictBean bean : dataBean.getDict()) {
                    if (TextUtils.equals("拍照打卡", bean.getDictName())) {
                        dictCode = bean.getDictCode();
                        showDialog();
                        return;
                    }
                }
                break;
            case PHOTO_SIGN_OUT_API:
                // Field staff with at least one field-work button move to the field-work screen.
                // The latitude goes under the key "loat", which the receiving screen must read as
                // is. Without buttons, field staff fall back to a photo punch.
                if (dataBean.getType() == 1 && dataBean.getOutPunchBtn() != null && dataBean.getOutPunchBtn().size() != 0) {//外勤打卡
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lon", mCurrentLon);
                    bundle.putDouble("loat", mCurrentLat);
                    bundle.putString("address", address);
                    startActivity(new Intent(ActivitySignIn.this, ActivityGoOutSignIn.class).putExtras(bundle));
                } else {//没有外勤打卡的权限，就先用拍照打卡
                    for (BeanSignToDay1.DataBean.DictBean bean : dataBean.getDict()) {
                        if (TextUtils.equals("拍照打卡", bean.getDictName())) {
                            dictCode = bean.getDictCode();
                            showDialog();
                            return;
                        }
                    }
                }
                break;
            // An update opens the dialog without a dict lookup; updateOnDuty does not send
            // dictCode.
            case UPDATE_SIGN:
                showDialog();
                break;
        }
    }

    private String remarks = "";//打卡备注

    /**
     * Opens a fresh dialog for each punch. The time shown is HH:mm at opening and does not tick.
     * Confirm needs uploadPath, which only the camera result sets. It reads the remarks, then
     * starts the upload on a new thread that builds the File; the HTTP_FILE_UPLOAD result carries
     * on. Cancel clears the path.
     */
    private void showDialog() {
        dialog = new Dialog(ActivitySignIn.this, R.style.DialogTheme);
        View view1 = getLayoutInflater().inflate(R.layout.dialog_go_out_sigin, null);
        dialog.setContentView(view1);
        TextView signTime = view1.findViewById(R.id.signTime);
        signTime.setText(DateUtil.getTime("HH:mm"));
        TextView signTitle = view1.findViewById(R.id.signTitle);
        // Normal in or out punches read as normal punch and updates as update punch; every other
        // kind, field kinds included, reads as photo punch.
        signTitle.setText(signType == TOP_WORK || signType == DOWN_WORK ? "普通打卡" : signType == UPDATE_SIGN ? "更新打卡" : "拍照打卡");
        TextView signAddress = view1.findViewById(R.id.signAddress);
        signAddress.setText(address);
        EditText remark = view1.findViewById(R.id.remarks);
        // The field points at the image view of the latest dialog, so onActivityResult shows the
        // photo in the one that is open.
        uploadImg = view1.findViewById(R.id.img);
        view1.findViewById(R.id.cancel).setOnClickListener(v -> {
            uploadPath = "";
            dialog.dismiss();
        });
        view1.findViewById(R.id.confirm).setOnClickListener(v -> {
            remarks = remark.getText().toString().trim();
            if (TextUtils.isEmpty(uploadPath)) {
                CentralToastUtil.error("请进行拍照打卡");
            } else {
                new Thread(() -> {
                    File file = new File(uploadPath);
                    apiCenter(getApiService().upload("img", file, null), HTTP_FILE_UPLOAD);
                }).start();
                showWaitDialog("正在上传图片~");
            }
        });
        uploadImg.setOnClickListener(v -> {
            takePhoto();
        });
        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    private ImageView uploadImg;

    /**
     * 拍照
     */
    private void takePhoto() {
        // Below API 30 it asks for read and write storage at runtime (M and up). From API 30 it
        // opens the all-files access settings if that access is missing. Neither request waits for
        // an answer; the checks below still run.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            }
        } else {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, 0);
            }
        }
        // If camera or write storage is missing, a popup is shown for the first missing permission
        // and the method returns; the user has to tap again after granting.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            for (String permission : permissions) {
                if (!hasPermission(permission)) {
                    new ActivityPermissionPopup(this, "访问文件 拍照保存图片副本&自定义唯一标识读取与生成\n打开相机拍照", new ActivityPermissionPopupEvent() {
                        @Override
                        public void permissionConfirm() {
                            requestPermissions(permissions);
                        }

                        @Override
                        public void permissionCancel() {

                        }
                    }).show();
                    return;
                }
            }
            return;
        }
        // The system capture intent only checks that a camera app exists; the photo is taken by
        // the watermark camera screen, which gets the address for its stamp.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("address", address);
            startActivityForResult(new Intent(ActivitySignIn.this, ActivityWatermarkCamera.class).putExtras(bundle), REQUEST_TAKE_BITMAP_CODE);
        }
    }

    //拍照成功的文件地址
    private String uploadPath = "";
    //拍照获取到的uri地址
    private Uri mImageUri;
    //拍照的bitMap图片
    private Bitmap uploadBitMap;
    /**
     * Code 200 decodes mImageUri and stamps it here; code 300 receives a file path the watermark
     * camera has already stamped.
     */
    private static final int REQUEST_TAKE_PHOTO_CODE = 200;
    private static final int REQUEST_TAKE_BITMAP_CODE = 300;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //原图打水印的版本
        if (requestCode == REQUEST_TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            //得到bitmap
            try {
                // The calls run inside out. First the time goes top left at size 50 (x 20, y 10),
                // then the address at size 40 (y 70), then the stored name, which defaults to "无",
                // at size 40 (y 120). Last, a fixed tag goes bottom right. Any exception is logged
                // and the preview stays unchanged.
                uploadBitMap = ImgWatermarkUtils.drawTextToRightBottom(ActivitySignIn.this, ImgWatermarkUtils.drawTextToLeftTop(ActivitySignIn.this, ImgWatermarkUtils.drawTextToLeftTop(ActivitySignIn.this, ImgWatermarkUtils.drawTextToLeftTop(ActivitySignIn.this, BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri)), DateUtil.getTime("HH:mm yyyy-MM-dd EEEE"), 50, getResources().getColor(R.color.white), 20, 10), address, 40, getResources().getColor(R.color.white), 20, 70), new SharedPreferenceUtil(ActivitySignIn.this).getString("name", "无"), 40, getResources().getColor(R.color.white), 20, 120), "@示例美业", 40, getResources().getColor(R.color.white), 20, 20);
                uploadImg.setImageBitmap(uploadBitMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //打水印版本
        else if (requestCode == REQUEST_TAKE_BITMAP_CODE && resultCode == Activity.RESULT_OK) {
            // The camera returns the stamped file path under "path"; Glide loads it into the
            // dialog preview, and confirm uploads that file.
            uploadPath = data.getStringExtra("path");
            GlideImgUtils.GlideImgUtils(ActivitySignIn.this, uploadPath, uploadImg);
        }
    }

    /**
     * 点击补打卡，或者照片查看
     */
    @Override
    public void onCoverSignClick(View view, int position) {
        // On coverSign it runs the same emulator and virtual location checks as the main button.
        // Once the off-duty punch exists it refuses; otherwise it asks for confirmation, then runs
        // an update punch for this row's id. On photo it opens the viewer with the row's image
        // URL.
        BeanSignToDayCustom bean = list.get(position);
        switch (view.getId()) {
            case R.id.coverSign:
                if (SimulatorUtil.isSimulator(this)) {
                    new CurrencyDialog(this, R.style.DialogTheme).setTitle("检测到您当前设备为模拟器登录，请使用真机进行登录").show();
                } else if (SimulatorUtil.isInstallVirtual(this)) {
                    new CurrencyDialog(this, R.style.DialogTheme).setTitle("检测到您正在使用虚拟定位软件。为防止信息被窃取，请卸载虚拟定位软件").show();
                } else {
                    if (dataBean.getOffDuty().isPunchState()) {
                        CentralToastUtil.error("您已打下班卡，无法重复更新打卡");
                    } else {
                        new CurrencyDialog(this, R.style.DialogTheme).setTitle("更新打卡将会覆盖之前打卡时间和内容，是否进行更新打卡？").setOnConfirmClickListener(v -> {
                            signType = UPDATE_SIGN;
                            updateSignId = bean.getId();
                            switchSignType(signType);
                        }).show();
                    }
                }
                break;
            case R.id.photo:
                Bundle bundle = new Bundle();
                bundle.putString("imgUrl", bean.getImg());
                startActivity(new Intent(ActivitySignIn.this, ActivityLookImg.class).putExtras(bundle));
                break;
        }
    }
}
