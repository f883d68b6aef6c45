/*
 * Static strings naming a message target; each stays null until assigned.
 */
package zp;

//奖励发给Unity的对象、方法和内容，由Unity设置
public class GameUnity {
    public static String objName;
    public static String methodName;
    public static String msgContent;
}
