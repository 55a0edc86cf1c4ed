/*
 * Holds a charter request and turns it into request parameters. getMap copies the seven fields
 * into a map keyed by the same snake_case names as the @SerializedName values, so the form
 * parameters and the JSON use one set of keys. The private fields are set only through the
 * constructor.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 包车
 */
public class Rent {

    @SerializedName("explain")
    private String explain;
    @SerializedName("name")
    public String name;
    @SerializedName("people_num")
    private int peopleNum;
    @SerializedName("phone")
    public String phone;
    @SerializedName("start_address")
    private String startAddress;
    @SerializedName("terminal_address")
    private String terminalAddress;
    @SerializedName("time")
    private String time;

    /**
     * Arguments are stored as given, with no checks, so null strings pass straight through to
     * getMap.
     */
    public Rent(String explain, String name, int peopleNum,
                String phone, String startAddress, String terminalAddress, String time) {
        this.explain = explain;
        this.name = name;
        this.peopleNum = peopleNum;
        this.phone = phone;
        this.startAddress = startAddress;
        this.terminalAddress = terminalAddress;
        this.time = time;
    }

    @Override
    public String toString() {
        return "Rent{" +
                "explain='" + explain + '\'' +
                ", name='" + name + '\'' +
                ", peopleNum=" + peopleNum +
                ", phone='" + phone + '\'' +
                ", startAddress='" + startAddress + '\'' +
                ", terminalAddress='" + terminalAddress + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    /**
     * 转换为请求参数Map
     * @return
     */
    public Map<String, String> getMap() {
        // A new map is built on each call, so a caller may change it without touching this object.
        Map<String, String> paramsMap = new HashMap<>(7);
        //留言
        paramsMap.put("explain", explain);
        //名称
        paramsMap.put("name", name);
        //人数
        paramsMap.put("people_num", String.valueOf(peopleNum));
        //电话
        paramsMap.put("phone", phone);
        //起始站点
        paramsMap.put("start_address", startAddress);
        //终点站点
        paramsMap.put("terminal_address", terminalAddress);
        //时间
        paramsMap.put("time", time);
        // peopleNum has become its decimal text, so 30 gives "30", and null fields stay as null
        // values, which HashMap accepts.
        return paramsMap;
    }
}
