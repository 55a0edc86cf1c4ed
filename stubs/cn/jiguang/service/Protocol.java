// Stand-in for JCore's Protocol: only what cn/jiguang/c/d/i.java names; does nothing.
package cn.jiguang.service;

public class Protocol {
    public static void SendData(long id, byte[] data, int option) {
    }
}
