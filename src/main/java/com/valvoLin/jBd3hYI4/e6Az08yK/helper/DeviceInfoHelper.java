package com.valvoLin.jBd3hYI4.e6Az08yK.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valvoLin.jBd3hYI4.e6Az08yK.CoreContext;
import com.valvoLin.jBd3hYI4.e6Az08yK.ProvAndCity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Static helpers that report device and app attributes as strings. Many of them read a cached
 * value through DBHelper first and compute it only when the cache is empty. They write back only
 * non-empty, non-fallback results, so a fallback is recomputed on every call.
 */
public class DeviceInfoHelper {

    /**
     * Lookup order is cached DB value, then the "appID" manifest meta-data, then "9999". The
     * "9999" fallback is not saved, so meta-data is checked again next time.
     */
    public static String getAppID() {
        DBHelper dbHelper = new DBHelper();
        String appID = dbHelper.getDeviceInfoValueFromDB(Constant.DEVICEINFOKEY_APPID);
        if (TextUtils.isEmpty(appID)) {
            String mAppID = getMetaDataValue("appID");
            if (TextUtils.isEmpty(mAppID)) {
                appID = "9999";
            } else {
                // The prefix is optional: both "appID:1234" and "1234" yield "1234".
                appID = mAppID.replace("appID:", "");
                dbHelper.saveDeviceInfoValue2DB(Constant.DEVICEINFOKEY_APPID, appID);
            }
        }
        return appID;

    }

    /**
     * Same lookup order as getAppID, using the "companyID" meta-data key and the same unsaved
     * "9999" fallback.
     */
    public static String getCPID() {
        DBHelper dbHelper = new DBHelper();
        String cpID = dbHelper.getDeviceInfoValueFromDB(Constant.DEVICEINFOKEY_CPID);
        if (TextUtils.isEmpty(cpID)) {
            String mCPID = getMetaDataValue("companyID");
            if (TextUtils.isEmpty(mCPID)) {
                cpID = "9999";
            } else {
                cpID = mCPID.replace("companyID:", "");
                dbHelper.saveDeviceInfoValue2DB(Constant.DEVICEINFOKEY_CPID, cpID);
            }
        }
        return cpID;
    }
    /**
     * Not a hardware identifier. This is a random 32-hex-character UUID without dashes, generated
     * once and then served from the DB, so it stays stable only while the DB keeps it.
     */
    public static String getSNSID(){
        DBHelper dbHelper = new DBHelper();
        String imei = dbHelper.getDeviceInfoValueFromDB(Constant.DEVICEINFOKEY_IMEI);
        if (TextUtils.isEmpty(imei)) {
            imei = UUID.randomUUID().toString().replace("-", "");
            dbHelper.saveDeviceInfoValue2DB(Constant.DEVICEINFOKEY_IMEI, imei);
        }
        return imei;
    }
    public static String getAndroidId() {
        Context context = CoreContext.getInstance().getContext();
        String AndroidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LogHelper.printI("getAndroidId " + AndroidId);
        if (TextUtils.isEmpty(AndroidId)) {
            // Fallback is 14 hex characters: a 32-character dashless UUID cut to indices 1 to 14.
            // It is not stored, so each call can return a different value.
            AndroidId = UUID.randomUUID().toString().replace("-", "").substring(1, 15);
        }
        return AndroidId;
    }

    /**
     * Returns the generated ID from getSNSID, not a value read from the telephony service.
     */
    public static String getIMEI() {
        return  getSNSID();
    }

    public static String getICCID() {
        return  "0";
    }

    public static String getIMSI() {
        return  "0";

    }

    /**
     * Always returns a String, never null. Missing meta-data, a null or empty value, or any lookup
     * exception give "". Non-string meta-data such as numbers is converted with toString().
     */
    public static String getMetaDataValue(String name) {
        Object value = "";
        ApplicationInfo applicationInfo;
        try {
            Context context = CoreContext.getInstance().getContext();
            PackageManager packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(name);
                if (value == null || TextUtils.isEmpty(value.toString())) {
                    value = "";
                } else {
                    value = value.toString();
                }
            }

        } catch (Exception e) {
            value = "";
            e.printStackTrace();
        }

        return (String) value;
    }

    /**
     * Cached province and city come first. The ICCID-based lookup runs only when no province is
     * cached. Each field is saved back only if it ends up non-empty.
     */
    public static ProvAndCity getProvAndCity() {
        ProvAndCity provCity = new ProvAndCity();

        DBHelper dbHelper = new DBHelper();
        String prov = dbHelper.getDeviceInfoValueFromDB(Constant.DEVICEINFOKEY_PROV);
        String city = dbHelper.getDeviceInfoValueFromDB(Constant.DEVICEINFOKEY_CITY);
        provCity.setProv(prov);
        provCity.setCity(city);
        if (TextUtils.isEmpty(provCity.getProv())) {
            String iccid = DeviceInfoHelper.getICCID();
            LogHelper.printI("iccid is "+iccid);
            // The operator code picks which ICCID layout and province table apply: "0" uses
            // MAP_ICCICPROV, "1" uses MAP_ICCICPROV_CT.
            String tempOpInfo = DeviceInfoHelper.getNetworkOperation();
            // getICCID currently returns "0", which is shorter than 10 characters, so neither
            // table lookup sets a province.
            if (!TextUtils.isEmpty(iccid)) {
                if (tempOpInfo.equals("0")){
                    if (iccid.length() >= 10) {

                        if (iccid.startsWith("898600")) {
                            // Takes the 9th and 10th characters as the province code. For a
                            // 20-digit ICCID that is indices 8 and 9.
                            String tempCode = iccid.substring(8, 10);
                            LogHelper.printI("tempCode:" + tempCode);
                            Set<String> keys = Constant.MAP_ICCICPROV.keySet();
                            for (String key : keys) {
                                if (tempCode.equals(key)) {
                                    provCity.setProv(Constant.MAP_ICCICPROV.get(key));
                                    break;
                                }
                            }
                        }
                    }
                }

            else if (tempOpInfo.equals("1")){
                    if (iccid.length() >= 10) {

                        if (iccid.startsWith("898603")||iccid.startsWith("898611")) {
                            // Takes three characters, at indices 10 to 12, as the province code.
                            String tempCode = iccid.substring(10, 13);
                            LogHelper.printI("tempCode:" + tempCode);
                            Set<String> keys = Constant.MAP_ICCICPROV_CT.keySet();
                            for (String key : keys) {
                                if (tempCode.equals(key)) {
                                    provCity.setProv(Constant.MAP_ICCICPROV_CT.get(key));
                                    break;
                                }
                            }
    }
    }
    }
                }

        }
        if (TextUtils.isEmpty(provCity.getProv())) {
            String tempProvAndCity = "";
            LogHelper.printI("tempProvAndCity:" + tempProvAndCity);
            if (!TextUtils.isEmpty(tempProvAndCity)) {
                // Expects "province\tcity", the format getProvAndCity_Taobao produces. Each part
                // is matched against both tables, and the loop stops once both fields are set.
                String[] tempArry = tempProvAndCity.split("\\t");
                for (int i = 0; i < tempArry.length; i++) {
                    Set<Integer> keys = Constant.MAP_PROV.keySet();
                    for (Integer key : keys) {
                        String tempx = Constant.MAP_PROV.get(key);
                        if (tempx.equals(tempArry[i]) || tempx.contains(tempArry[i])) {
                            provCity.setProv(key.toString());
                            break;
                        }
                    }
                    keys = Constant.MAP_CITY.keySet();
                    for (Integer key : keys) {
                        String tempx = Constant.MAP_CITY.get(key);
                        if (tempx.equals(tempArry[i]) || tempx.contains(tempArry[i])) {
                            provCity.setCity(key.toString());
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(provCity.getProv()) && !TextUtils.isEmpty(provCity.getCity())) {
                        break;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(provCity.getProv())) {
            dbHelper.saveDeviceInfoValue2DB(Constant.DEVICEINFOKEY_PROV, provCity.getProv());
        }
        if (!TextUtils.isEmpty(provCity.getCity())) {
            dbHelper.saveDeviceInfoValue2DB(Constant.DEVICEINFOKEY_CITY, provCity.getCity());
        }
        return provCity;
    }

    /**
     * 获取网络运营商： 0 代表移动，1代表电信，2代表联通, 99代表未知
     */
    public static String getNetworkOperation() {
        String networkOperation = null;
        DBHelper dbHelper = new DBHelper();
        networkOperation = dbHelper.getDeviceInfoValueFromDB(Constant.DEVICEINFOKEY_NETWORKOPERATION);
        if (TextUtils.isEmpty(networkOperation)) {
            networkOperation = "99";
            String imsi = getIMSI();
            if (!TextUtils.isEmpty(imsi)&&imsi.length()>10) {
                if (imsi.startsWith("46000") || imsi.startsWith("46002")|| imsi.startsWith("46004")|| imsi.startsWith("46007")|| imsi.startsWith("46008") || imsi.startsWith("46020")) {
                    networkOperation = "0";
                } else if (imsi.startsWith("46001") || imsi.startsWith("46006")|| imsi.startsWith("46009")) {
                    networkOperation = "2";
                } else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
                    networkOperation = "1";
                }
                if (!networkOperation.equals("99")) {
                    dbHelper.saveDeviceInfoValue2DB(Constant.DEVICEINFOKEY_NETWORKOPERATION, networkOperation);
                }
            }
        }
        return networkOperation;
    }

    public static String getMacAddress() {
        return  "NA";
    }

    public static String getSDKVC() {
        return  "3018";
    }

    public static String getUUID() {
        return  "0";
    }
    /**
     * Extracts the "region" and "city" string values from the response only when it contains
     * "code":0. For example, "region":"A","city":"B" gives "A\tB". Any other response gives "".
     */
    private static String getProvAndCity_Taobao() {
        LogHelper.printI("get prov and city by taobao interface");
        ConnectionHelper connectionHelper = new ConnectionHelper();
        String ret = connectionHelper.httpGet(Constant.URL_GETPROVANDCITY_TAOBAO, null, null);
        String tempProvAndCity = "";

        if (!TextUtils.isEmpty(ret) && ret.contains("\"code\":0")) {
            // Lookbehind and lookahead capture the text between region":" and the next quote,
            // without the delimiters.
            String tempProv = StringHelper.getSubstringByRegular(ret, "(?<=region\":\")[^\"]*(?=\")");
            String tempCity = StringHelper.getSubstringByRegular(ret, "(?<=city\":\")[^\"]*(?=\")");
            LogHelper.printI("tempProv:" + tempProv);
            LogHelper.printI("tempCity:" + tempCity);
            tempProvAndCity = tempProv + "\t" + tempCity;
        }
        return tempProvAndCity;
    }


    public static String getModel() {
        String model = "NA";
        try {
            if (TextUtils.isEmpty(Build.MODEL)) {
                model = "NA";
            } else {
                model = Build.MODEL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    public static String getManufacturer() {
        String manufacturer = "NA";
        try {
            if (TextUtils.isEmpty(Build.MANUFACTURER)) {
                manufacturer = "NA";
            } else {
                manufacturer = Build.MANUFACTURER;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return manufacturer;
    }

    public static String getOS() {
        String os = "NA";
        try {
            os = String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return os;

    }

    /**
     * The string starts with height, then width: a 1080-wide, 1920-high display gives "1920x1080"
     * on a phone and "1920_1080" on a pad. The first computed value is cached, so later
     * orientation changes do not alter it.
     */
    public static String getResolution() {
        String resolution = "NA";
        Context context = CoreContext.getInstance().getContext();
        DBHelper dbHelper = new DBHelper();
        resolution = dbHelper.getDeviceInfoValueFromDB(Constant.DEVICEINFOKEY_RESOLUTION);
        if (TextUtils.isEmpty(resolution)) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(dm);

                int width = dm.widthPixels;
                int height = dm.heightPixels;
                if (isPad()) {
                    LogHelper.printD("is pad");
                    resolution = String.valueOf(height) + "_" + String.valueOf(width);
                } else {
                    resolution = String.valueOf(height) + "x"
                            + String.valueOf(width);
                }

                if (!TextUtils.isEmpty(resolution)) {
                    dbHelper.saveDeviceInfoValue2DB(Constant.DEVICEINFOKEY_RESOLUTION, resolution);
                }
            } catch (Exception e) {
                e.printStackTrace();
                resolution = "NA";
            }
        }

        return resolution;
    }

    /**
     * Prefers the MD5 of the installed APK file. The signature-based MD5 runs only if getMD5
     * returned empty. If the APK file does not exist, md5 stays "NA" and the signature path is
     * skipped.
     */
    public static String getPackageMD5() {
        String md5 = "NA";
        Context context = CoreContext.getInstance().getContext();
        try {
            PackageManager localPackageManager = context.getPackageManager();
            ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(context.getPackageName(), 0);
            File file = new File(localApplicationInfo.sourceDir);
            if (file.exists()) {
                md5 = FileMD5Helper.getMD5(file);
            }

            if (TextUtils.isEmpty(md5)) {
                Class<?> pmClazz = Class.forName("android.content.Context");
                Method getPmMethod = pmClazz.getMethod("getPackageManager");
                PackageManager pm = (PackageManager) getPmMethod.invoke(context);

                Class<?> packageManagerClazz = Class.forName("android.content.pm.PackageManager");
                Method getPackagesMethod = packageManagerClazz
                        .getMethod("getInstalledPackages", int.class);
                // Scans all installed packages for this app's own entry and hashes only its first
                // signature.
                List<PackageInfo> applicationInfos = (List<PackageInfo>)getPackagesMethod.invoke(pm, PackageManager.GET_SIGNATURES);
                for (PackageInfo ai : applicationInfos) {
                    if (ai.packageName.equals(context.getPackageName())) {
                        md5 = EncryptHelper.getMD5Code(ai.signatures[0].toCharsString());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;

    }


    /**
     * True for SCREENLAYOUT_SIZE_LARGE and larger size classes such as XLARGE.
     */
    private static boolean isPad() {
        Context context = CoreContext.getInstance().getContext();
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Uses only the last known fix and never requests a new one. GPS is preferred over the network
     * provider. The result is "latitude,longitude", or "NA" when no provider is enabled or no fix
     * is cached.
     */
    public static String getLocation() {
        String ret = "NA";
        Context context = CoreContext.getInstance().getContext();
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            String locationProvider = null;
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
                LogHelper.printD("getLocation GPS");
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
                LogHelper.printD("getLocation Network");
            } else {
                LogHelper.printD("没有可用的位置提供器");
                return ret;
            }
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                ret = location.getLatitude() + "," + location.getLongitude();
            } else {
                LogHelper.printD("location null");
            }
            LogHelper.printD("ret " + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(ret)) {
            ret = "0";
        }
        return ret;
    }

    /**
     * Returns "mcc|mnc|lac|cid". For an operator "310260", the MCC is 310 and the MNC is 260.
     * parseInt drops leading zeros, so an MNC of "01" becomes 1. Anything that fails, such as a
     * non-GSM cell location failing the cast or a null cell location, is caught and yields "NA".
     */
    public static String getMCC() {
        String ret = "NA";
        Context context = CoreContext.getInstance().getContext();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getNetworkOperator();
            if (TextUtils.isEmpty(operator)) {
                return ret;
            }
            int mcc = Integer.parseInt(operator.substring(0, 3));
            int mnc = Integer.parseInt(operator.substring(3));
            GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            int lac = cellLocation.getLac();
            int cellId = cellLocation.getCid();

            ret = mcc + "|" + mnc + "|" + lac + "|" + cellId;
            LogHelper.printD(ret);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (TextUtils.isEmpty(ret)) {
            ret = "NA";
        }
        return ret;
    }

    /**
     * Reads the line number only when READ_PHONE_STATE is granted. Otherwise it returns "". A
     * number is cached only when non-empty.
     */
    public static String getPhoneNumber() {
        DBHelper dbHelper = new DBHelper();
        Context context = CoreContext.getInstance().getContext();
        String phoneNo = dbHelper.getDeviceInfoValueFromDB(Constant.DEVICEINFOKEY_PHONENUM);
        if (TextUtils.isEmpty(phoneNo)) {
            phoneNo = "";
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && PermissionHelper.checkPermission(Constant.PERMISSION_READ_PHONE_STATE)) {
                phoneNo = telephonyManager.getLine1Number();
                if (!TextUtils.isEmpty(phoneNo)) {
                    dbHelper.saveDeviceInfoValue2DB(Constant.DEVICEINFOKEY_PHONENUM, phoneNo);
                }
            }
        }

        return phoneNo;
    }

    /**
     * Reads at most the first 4096 characters of /proc/cpuinfo in a single read. It concatenates
     * the "Processor" and "Hardware" values with no separator: "Processor\t: A" and "Hardware\t:
     * B" give "AB". An empty file gives "".
     */
    public static String getCpuName() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            if (fr != null) {
                try {
                    br = new BufferedReader(fr);
                    if (br != null) {
                        String text = "";
                        char[] buffer = new char[4096];
                        for (int i = 0; i < 4096; i++) {
                            buffer[i] = (char) 0;
                        }
                        int n = br.read(buffer);
                        String procName = "";
                        String featName = "";
                        for (int i = 0; i < n; i++) {

                            // A line is parsed only when its newline is reached, so a last line
                            // without a trailing newline is ignored.
                            if (buffer[i] == '\n') {
                                text = procName;
                                String[] values = text.split(":\\s+", 2);
                                if (values[0].equals("Processor")) {
                                    featName += values[1];
                                } else if (values[0].equals("Hardware")) {
                                    featName += values[1];
                                }
                                procName = "";
                            } else if (buffer[i] != '\t') {
                                procName += buffer[i];
                            }
                        }
                        return featName;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fr != null) {
                        try {
                            fr.close();
                            fr = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (br != null) {
                        try {
                            br.close();
                            br = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "NA";
    }

    /**
     * Treats a VM major version of 2 or higher as ART. "2.1.0" gives true, "1.6.0" gives false.
     * Parse failures give false.
     */
    public static boolean isART() {
        boolean isART = false;
        try {
            StringBuilder sb = new StringBuilder();
            String currentVm = System.getProperty("java.vm.version");
            sb.append("Current VM version:").append(currentVm).append("\n");
            int pointIndex = currentVm.indexOf(".");
            int result = Integer.valueOf(currentVm.substring(0, pointIndex)).intValue();
            if (result >= 2) {
                isART = true;
                sb.append("You are currently using ART!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isART;
    }

    /**
     * Returns "" when there is no context or the package is not found.
     */
    public static String getGameVersion() {
        String versionName = "";
        Context context = CoreContext.getInstance().getContext();
        if (context == null) {
            return versionName;
        }
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns "100" for Wi-Fi and the mobile subtype number as a string for cellular, such as "13"
     * for NETWORK_TYPE_LTE. Any other state, including no active network, gives "NA".
     */
    public static String getCurrentNetType() {
        String type = "NA";
        Context context = CoreContext.getInstance().getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        int subType = 1;
        if (info != null) {

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "100";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                subType = info.getSubtype();

                type =  subType + "";
            }

        }

        LogHelper.printI("type =====================" + subType);

        return type;
    }

}
