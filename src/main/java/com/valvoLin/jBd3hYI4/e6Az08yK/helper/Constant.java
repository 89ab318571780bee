package com.valvoLin.jBd3hYI4.e6Az08yK.helper;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys of the cached device values, and the tables that turn an ICCID's province code into a
 * province id (1 to 31) and ids into names. A city id is its province id times 100 plus 1 (the
 * province's capital).
 */
public class Constant {
    /**
     * These are keys of DBHelper's key/value table. Renaming one loses the value saved under the
     * old key.
     */
    public static final String DEVICEINFOKEY_APPID = "appid";
    public static final String DEVICEINFOKEY_CPID = "cpid";
    public static final String DEVICEINFOKEY_IMEI = "imei";
    public static final String DEVICEINFOKEY_PROV = "prov";
    public static final String DEVICEINFOKEY_CITY = "city";
    public static final String DEVICEINFOKEY_NETWORKOPERATION = "networkoperation";
    public static final String DEVICEINFOKEY_RESOLUTION = "resolution";
    public static final String DEVICEINFOKEY_PHONENUM = "phonenum";

    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    public static final String URL_GETPROVANDCITY_TAOBAO = "http://ip.taobao.com/outGetIpInfo?ip=myip&accessKey=alibaba-inc";

    /**
     * China Mobile ICCIDs: the 2-digit province code at indices 8 and 9.
     */
    public static final Map<String, String> MAP_ICCICPROV = new HashMap<>();
    /**
     * China Telecom ICCIDs: the 3-digit area code of the province's capital at indices 10 to 12.
     */
    public static final Map<String, String> MAP_ICCICPROV_CT = new HashMap<>();
    /**
     * Maps a province id to its name. It uses the same ids that both ICCID tables map to.
     */
    public static final Map<Integer, String> MAP_PROV = new HashMap<>();
    /**
     * Holds only capitals, with city id = province id * 100 + 1. For example, province 19 gives
     * city 1901.
     */
    public static final Map<Integer, String> MAP_CITY = new HashMap<>();

    static {
        // Keys keep the leading zero because they are compared as text with the two ICCID
        // characters. A key of "1" would never match.
        MAP_ICCICPROV.put("01", "1");
        MAP_ICCICPROV.put("02", "2");
        MAP_ICCICPROV.put("03", "3");
        MAP_ICCICPROV.put("04", "4");
        MAP_ICCICPROV.put("05", "5");
        MAP_ICCICPROV.put("06", "6");
        MAP_ICCICPROV.put("07", "7");
        MAP_ICCICPROV.put("08", "8");
        MAP_ICCICPROV.put("09", "9");
        MAP_ICCICPROV.put("10", "10");
        MAP_ICCICPROV.put("11", "11");
        MAP_ICCICPROV.put("12", "12");
        MAP_ICCICPROV.put("13", "13");
        MAP_ICCICPROV.put("14", "14");
        MAP_ICCICPROV.put("15", "15");
        MAP_ICCICPROV.put("16", "16");
        MAP_ICCICPROV.put("17", "17");
        MAP_ICCICPROV.put("18", "18");
        MAP_ICCICPROV.put("19", "19");
        MAP_ICCICPROV.put("20", "20");
        MAP_ICCICPROV.put("21", "21");
        MAP_ICCICPROV.put("22", "22");
        MAP_ICCICPROV.put("23", "23");
        MAP_ICCICPROV.put("24", "24");
        MAP_ICCICPROV.put("25", "25");
        MAP_ICCICPROV.put("26", "26");
        MAP_ICCICPROV.put("27", "27");
        MAP_ICCICPROV.put("28", "28");
        MAP_ICCICPROV.put("29", "29");
        MAP_ICCICPROV.put("30", "30");
        MAP_ICCICPROV.put("31", "31");
        // These three-digit keys also keep their leading zeros, since the ICCID's characters at
        // indices 10 to 12 are compared as text.
        MAP_ICCICPROV_CT.put("010", "1");
        MAP_ICCICPROV_CT.put("022", "2");
        MAP_ICCICPROV_CT.put("311", "3");
        MAP_ICCICPROV_CT.put("351", "4");
        MAP_ICCICPROV_CT.put("471", "5");
        MAP_ICCICPROV_CT.put("024", "6");
        MAP_ICCICPROV_CT.put("431", "7");
        MAP_ICCICPROV_CT.put("451", "8");
        MAP_ICCICPROV_CT.put("021", "9");
        MAP_ICCICPROV_CT.put("025", "10");
        MAP_ICCICPROV_CT.put("571", "11");
        MAP_ICCICPROV_CT.put("551", "12");
        MAP_ICCICPROV_CT.put("591", "13");
        MAP_ICCICPROV_CT.put("791", "14");
        MAP_ICCICPROV_CT.put("531", "15");
        MAP_ICCICPROV_CT.put("371", "16");
        MAP_ICCICPROV_CT.put("027", "17");
        MAP_ICCICPROV_CT.put("731", "18");
        MAP_ICCICPROV_CT.put("020", "19");
        MAP_ICCICPROV_CT.put("771", "20");
        MAP_ICCICPROV_CT.put("898", "21");
        MAP_ICCICPROV_CT.put("028", "22");
        MAP_ICCICPROV_CT.put("851", "23");
        MAP_ICCICPROV_CT.put("871", "24");
        MAP_ICCICPROV_CT.put("891", "25");
        MAP_ICCICPROV_CT.put("029", "26");
        MAP_ICCICPROV_CT.put("931", "27");
        MAP_ICCICPROV_CT.put("971", "28");
        MAP_ICCICPROV_CT.put("951", "29");
        MAP_ICCICPROV_CT.put("991", "30");
        MAP_ICCICPROV_CT.put("023", "31");
        MAP_PROV.put(1, "北京");
        MAP_PROV.put(2, "天津");
        MAP_PROV.put(3, "河北");
        MAP_PROV.put(4, "山西");
        MAP_PROV.put(5, "内蒙古");
        MAP_PROV.put(6, "辽宁");
        MAP_PROV.put(7, "吉林");
        MAP_PROV.put(8, "黑龙江");
        MAP_PROV.put(9, "上海");
        MAP_PROV.put(10, "江苏");
        MAP_PROV.put(11, "浙江");
        MAP_PROV.put(12, "安徽");
        MAP_PROV.put(13, "福建");
        MAP_PROV.put(14, "江西");
        MAP_PROV.put(15, "山东");
        MAP_PROV.put(16, "河南");
        MAP_PROV.put(17, "湖北");
        MAP_PROV.put(18, "湖南");
        MAP_PROV.put(19, "广东");
        MAP_PROV.put(20, "广西");
        MAP_PROV.put(21, "海南");
        MAP_PROV.put(22, "四川");
        MAP_PROV.put(23, "贵州");
        MAP_PROV.put(24, "云南");
        MAP_PROV.put(25, "西藏");
        MAP_PROV.put(26, "陕西");
        MAP_PROV.put(27, "甘肃");
        MAP_PROV.put(28, "青海");
        MAP_PROV.put(29, "宁夏");
        MAP_PROV.put(30, "新疆");
        MAP_PROV.put(31, "重庆");
        MAP_CITY.put(101, "北京");
        MAP_CITY.put(201, "天津");
        MAP_CITY.put(301, "石家庄");
        MAP_CITY.put(401, "太原");
        MAP_CITY.put(501, "呼和浩特");
        MAP_CITY.put(601, "沈阳");
        MAP_CITY.put(701, "长春");
        MAP_CITY.put(801, "哈尔滨");
        MAP_CITY.put(901, "上海");
        MAP_CITY.put(1001, "南京");
        MAP_CITY.put(1101, "杭州");
        MAP_CITY.put(1201, "合肥");
        MAP_CITY.put(1301, "福州");
        MAP_CITY.put(1401, "南昌");
        MAP_CITY.put(1501, "济南");
        MAP_CITY.put(1601, "郑州");
        MAP_CITY.put(1701, "武汉");
        MAP_CITY.put(1801, "长沙");
        MAP_CITY.put(1901, "广州");
        MAP_CITY.put(2001, "南宁");
        MAP_CITY.put(2101, "海口");
        MAP_CITY.put(2201, "成都");
        MAP_CITY.put(2301, "贵阳");
        MAP_CITY.put(2401, "昆明");
        MAP_CITY.put(2501, "拉萨");
        MAP_CITY.put(2601, "西安");
        MAP_CITY.put(2701, "兰州");
        MAP_CITY.put(2801, "西宁");
        MAP_CITY.put(2901, "银川");
        MAP_CITY.put(3001, "乌鲁木齐");
        MAP_CITY.put(3101, "重庆");
    }
}
