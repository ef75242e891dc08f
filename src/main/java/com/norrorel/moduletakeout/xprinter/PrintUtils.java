/*
 * Builds output for an ESC/POS-style thermal receipt printer in three ways: printText and
 * selectCommand write text or raw command bytes at once to one shared static stream; printTwoData,
 * printRightData and printThreeData pad strings into columns measured in encoded bytes; and
 * getPrinterData assembles a whole order receipt as a list of byte arrays. The receipt list is
 * only returned, not written to the stream, so the caller must send it. setOutputStream must run
 * before printText or selectCommand, because both use the static stream. Each receipt copy is laid
 * out by printContent, which appends to one shared list in the order the bytes must be printed.
 */
package com.norrorel.moduletakeout.xprinter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.en.libcommon.utils.PhoneUtils;
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;

/**
 * 热敏打印机打印工具
 */
public class PrintUtils {
    /**
     * One stream shared by every caller of this class; setting it replaces it for all of them, and
     * it stays null until setOutputStream is called.
     */
    private static OutputStream outputStream;
    /**
     * Counted in characters, not bytes, so eight Chinese characters take 16 bytes of line width.
     */
    public static final int MEAL_NAME_MAX_LENGTH = 8;// 商品名最大长度
    /**
     * 行字节大小，以此来计算打印的对齐等样式控制
     */
    private static final int LINE_BYTE_SIZE = 32;

    //默认左边最大长度设置，若出现误差，请自行调整
    private static final int LEFT_LENGTH = 20;
    /**
     * LEFT_LENGTH + RIGHT_LENGTH equals LINE_BYTE_SIZE (20 + 12 = 32), so printThreeData fills the
     * same width as the two-column helpers.
     */
    private static final int RIGHT_LENGTH = 12;
    /**
     * Counted in characters; a longer left column keeps 8 characters and gains "..", so its byte
     * width can exceed LEFT_LENGTH.
     */
    private static final int LEFT_TEXT_MAX_LENGTH = 8;


    public static OutputStream getOutputStream() {
        return outputStream;
    }

    /**
     * 设置打印使用的输出流
     **/
    public static void setOutputStream(OutputStream outputStream) {
        PrintUtils.outputStream = outputStream;
    }

    /**
     * 打印文字
     *
     * @param text 要打印的文字
     */
    public static void printText(String text) {
        try {
            // Encoded as GBK, where each Chinese character takes two bytes. Write failures are
            // logged and passed to the caller as an unchecked exception.
            byte[] data = text.getBytes("gbk");
            // If setOutputStream was never called this throws NullPointerException, which the
            // IOException handler does not catch.
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化打印机
     */
    public static final byte[] RESET = {0x1b, 0x40};
    // 左对齐
    public static final byte[] ALIGN_LEFT = {0x1b, 0x61, 0x00};
    // 中间对齐
    public static final byte[] ALIGN_CENTER = {0x1b, 0x61, 0x01};
    // 右对齐
    public static final byte[] ALIGN_RIGHT = {0x1b, 0x61, 0x02};
    // 选择加粗模式
    public static final byte[] BOLD = {0x1b, 0x45, 0x01};
    // 取消加粗模式
    public static final byte[] BOLD_CANCEL = {0x1b, 0x45, 0x00};
    // 宽高加倍
    public static final byte[] DOUBLE_HEIGHT_WIDTH = {0x1d, 0x21, 0x11};
    // 宽加倍
    public static final byte[] DOUBLE_WIDTH = {0x1d, 0x21, 0x10};
    // 高加倍
    public static final byte[] DOUBLE_HEIGHT = {0x1d, 0x21, 0x01};
    // 字体不放大
    public static final byte[] NORMAL = {0x1d, 0x21, 0x00};
    // 设置默认行间距
    public static final byte[] LINE_SPACING_DEFAULT = {0x1b, 0x32};

    /**
     * 指令发送
     *
     * @param command 指令
     */
    public static void selectCommand(byte[] command) {
        try {
            // Flushed after each command so it is sent before the next write; errors are logged
            // and passed to the caller as an unchecked exception.
            outputStream.write(command);
            // Same precondition as printText: a null stream raises NullPointerException past the
            // catch.
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * 打印左右格式(一行打印)
     *
     * @param leftText  左边text
     * @param rightText 右边text
     * @return 拼接好的字符串
     */
    @SuppressLint("NewApi")
    public static String printTwoData(String leftText, String rightText) {
        // Pads with spaces so both parts fill LINE_BYTE_SIZE bytes. Example: "合计" is 4 bytes and
        // "12.50" is 5, so 32 - 4 - 5 = 23 spaces and the line is 32 bytes. If the two parts
        // already reach 32 bytes, the margin is zero or negative, the loop adds nothing, and the
        // text is joined with no gap.
        StringBuilder sb = new StringBuilder();
        int leftTextLength = getBytesLength(leftText);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);
        // 计算两侧间隔的空格数
        int marginBetweenMiddleAndRight = LINE_BYTE_SIZE - leftTextLength
                - rightTextLength;

        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }

        sb.append(rightText);
        return sb.toString();
    }

    /**
     * 打印右部文字
     *
     * @param text 要打印的文字
     * @return 拼接好的字符串
     */
    public static String printRightData(String text) {
        StringBuilder sb = new StringBuilder();
        int rightTextLength = getBytesLength(text);
        // 计算两侧间隔的空格数
        int marginBetweenMiddleAndRight = LINE_BYTE_SIZE - rightTextLength;

        // Example: "9.00" is 4 bytes, so 28 spaces are prepended and it ends at byte 32; text of
        // 32 bytes or more gets no padding.
        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }

        sb.append(text);
        return sb.toString();
    }

    /**
     * 打印三列对齐(左中右)
     *
     * @param leftText   左边文字
     * @param middleText 中间文字
     * @param rightText  右边文字
     * @return 拼接好的字符串
     */
    @SuppressLint("NewApi")
    public static String printThreeData(String leftText, String middleText, String rightText) {
        StringBuilder sb = new StringBuilder();
        // The cut counts characters, so a 10-character Chinese name becomes 8 characters plus
        // "..", which is 18 bytes.
        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {
            leftText = leftText.substring(0, LEFT_TEXT_MAX_LENGTH) + "..";
        }
        int leftTextLength = getBytesLength(leftText);
        int middleTextLength = getBytesLength(middleText);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);

        // 计算左侧和中间填充的空格数
        int marginBetweenL = LEFT_LENGTH - leftTextLength - middleTextLength / 2;
        // Padding to LEFT_LENGTH - middleTextLength / 2 puts the middle text's centre near byte
        // 20. Example: left "米饭" (4 bytes), middle "x1" (2), right "9.00" (4) gives 20 - 4 - 1 =
        // 15 spaces, so the middle starts after 19 bytes.
        for (int i = 0; i < marginBetweenL; i++) {
            sb.append(" ");
        }
        // For the example, the right margin is 12 - 1 - 4 = 7, so 7 spaces are added before one is
        // removed.
        sb.append(middleText);


        // 计算右侧和中间使用空格填充的个数
        int marginBetweenR = RIGHT_LENGTH - middleTextLength / 2 - rightTextLength;
        // With the character dropped below, the line is 31 bytes when the middle width is even and
        // 32 when it is odd, because middleTextLength / 2 rounds down. In the example, 4 + 15 + 2
        // + 6 + 4 = 31. If this margin is zero or negative no space was added, so nothing is
        // deleted.
        for (int i = 0; i < marginBetweenR; i++) {
            sb.append(" ");
        }
        // 去掉最后一个字符后再拼接右侧文字
        if (marginBetweenR > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append(rightText);
        return sb.toString();
    }


    /**
     * Measures width as encoded bytes, so ASCII counts 1 and a Chinese character counts 2,
     * matching how the padding helpers count printer columns.
     */
    @SuppressLint("NewApi")
    private static int getBytesLength(String msg) {
        return msg.getBytes(Charset.forName("GB2312")).length;
    }

    /**
     * 格式化商品名称
     *
     * @param mealName 商品名称
     * @return 返回格式化后的商品名称
     */
    public static String formatMealName(String mealName) {
        // TextUtils.isEmpty is true for null and "", and both are returned unchanged.
        if (TextUtils.isEmpty(mealName)) {
            return mealName;
        }
        if (mealName.length() > MEAL_NAME_MAX_LENGTH) {
            // Same rule as the left column of printThreeData: 10 characters become the first 8
            // plus "..".
            return mealName.substring(0, MEAL_NAME_MAX_LENGTH) + "..";
        }
        return mealName;
    }


    /**
     * These four values are passed only to selectCharacterSize; what each size means is set by
     * that library.
     */
    private static int title_size_17 = 17;
    private static int hidl_size_13 = 13;
    private static int hidl_size_16 = 16;
    private static int hidl_size_15 = 15;

    /**
     * Type 0 produces one copy; any other type produces as many copies as the stored "print_cunt"
     * setting, defaulting to 3. All copies go into one list, one after another, each starting with
     * its own printer initialisation.
     */
    public static ArrayList<byte[]> getPrinterData(int type, OrderDetailsEntity data) {
        LogUtils.i("--printType--" + type + "---getPrinterData--" + data.toString());
        ArrayList<byte[]> listdata = new ArrayList<>();
        //商家单
        if (type == 0) {
            printContent(data, listdata, 0);
        } else {
            // A stored value of 0 or less skips the loop and returns an empty list.
            int print_cunt = SPUtils.getInstance().getInt("print_cunt", 3);
            LogUtils.e("=========================", "打印:" + print_cunt);
            //多联
            for (int i = 0; i < print_cunt; i++) {
                // The loop index is the copy number, and printContent uses it only to choose the
                // copy's heading.
                printContent(data, listdata, i);
            }

        }


        return listdata;
    }

    private static void printContent(OrderDetailsEntity data, ArrayList<byte[]> listdata, int i) {
        // Each section starts with initializePrinter, so the size and alignment chosen for the
        // section before do not carry over; a new line added in the middle of a section inherits
        // that section's settings.
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());

        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(title_size_17));
        // Copies 0 and 2 get "商家联" and copy 1 gets "客户联"; from copy 3 onward no heading text is
        // added, but the size command and line feed still are.
        if (i == 0) {
            listdata.add(net.posprinter.utils.StringUtils.strTobytes("商家联"));
        } else if (i == 1) {
            listdata.add(net.posprinter.utils.StringUtils.strTobytes("客户联"));
        } else if (i == 2) {
            listdata.add(net.posprinter.utils.StringUtils.strTobytes("商家联"));
        }
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());


        listdata.add(DataForSendToPrinterPos58.initializePrinter());


        // This line is placed with an absolute print position instead of the alignment command the
        // later sections use.
        listdata.add(DataForSendToPrinterPos58.setAbsolutePrintPosition(60, 0));
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(title_size_17));
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("#" + data.getOrder_number() + "  示例餐饮"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectAlignment(1));
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(hidl_size_16));
        // The shop title is centred by selectAlignment(1) and wrapped in asterisks, for example
        // "*Shop*".
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("*" + data.getShop_title() + "*"));

        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectAlignment(1));
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(title_size_17));
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("- -已在线支付- -"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectAlignment(1));
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(hidl_size_13));
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("- - - - - - - - - - - - - - - -"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());

        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(hidl_size_13));
        // These lines use the default alignment set by initializePrinter, since no alignment
        // command follows it here.
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("期望送达时间：立即送达"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("下单时间：" + data.getCreate_time()));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("订单编号：" + data.getOrder_bn()));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("- - - - - - - - - - - - - - - -"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());

        //商品列表
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(hidl_size_16));

        // Each item prints three lines: title with its SKU in brackets, then quantity, then price.
        // The quantity and price are right-aligned under the left-aligned title.
        List<OrderDetailsEntity.Goods> goods1 = data.getGoods();
        for (int i1 = 0; i1 < goods1.size(); i1++) {
            OrderDetailsEntity.Goods goods2 = goods1.get(i1);
            // The raw ESC/POS constants of this class can go into the same list as the library's
            // commands, since both are plain byte arrays.
            listdata.add(ALIGN_LEFT);
            listdata.add(net.posprinter.utils.StringUtils.strTobytes(goods2.getGoods_title() + "(" + goods2.getSku_title() + ")"));
            listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
            // This right alignment stays in effect for the rest of this item; the next item's
            // title resets it to left.
            listdata.add(ALIGN_RIGHT);
            listdata.add(net.posprinter.utils.StringUtils.strTobytes("x" + goods2.getGoods_num()));
            listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
            // The sale price is printed as the entity's string, with no formatting or currency
            // sign added.
            listdata.add(net.posprinter.utils.StringUtils.strTobytes(goods2.getSale_price()));
            listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        }
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectAlignment(1));
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(hidl_size_13));
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("- - - - - - - - - - - - - - - -"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());


        //备注
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectAlignment(1));
        listdata.add(DataForSendToPrinterPos80.selectCharacterSize(hidl_size_16));
        // The remark is centred under the prefix, and a null remark becomes the text "null"
        // through string concatenation.
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("备注:" + data.getRemark()));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());

        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(hidl_size_13));
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("- - - - - - - - - - - - - - - -"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());


        //包装费等
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(hidl_size_16));
        // Each fee is joined to its label as returned by the entity, one per line at the same
        // size.
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("包装费:" + data.getPacking_fee()));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("配送费:" + data.getDelivery_fee()));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("优惠金额:" + data.getDiscount_fee()));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("原价:" + data.getGoods_fee()));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(title_size_17));
        // The amount paid gets a larger size after a fresh initialisation, followed by an extra
        // blank line.
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("实付:" + data.getTotal_fee()));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());




        //地址
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectAlignment(1));
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(hidl_size_13));
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("- - - - - - - - - - - - - - - -"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        // A value of 0 means delivery, which prints the address and a masked name; any other value
        // prints "到店自取" in place of the address and omits the name.
        int self_pick = data.getSelf_pick();
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(title_size_17));
        if (self_pick == 0) {
            listdata.add(net.posprinter.utils.StringUtils.strTobytes(data.getReceiver_address()));

        } else {
            listdata.add(net.posprinter.utils.StringUtils.strTobytes("到店自取"));

        }
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        if (self_pick == 0) {
            // Only the first character of the receiver name is kept, followed by "**", so "AB"
            // prints as "A**".
            listdata.add(net.posprinter.utils.StringUtils.strTobytes(data.getReceiver_name().substring(0, 1) + "**"));
            listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        }
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        // The mobile number is printed for both delivery and pickup, after passing through
        // PhoneUtils.HideMobile.
        listdata.add(net.posprinter.utils.StringUtils.strTobytes(PhoneUtils.HideMobile(data.getReceiver_mobile())));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        //结束语
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectAlignment(1));
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(hidl_size_13));
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("- - - - - - - - - - - - - - - -"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.initializePrinter());
        listdata.add(DataForSendToPrinterPos58.selectAlignment(1));
        listdata.add(DataForSendToPrinterPos58.selectCharacterSize(title_size_17));
        // The closing line repeats the order number from the top, for example "**** #12完 ****".
        listdata.add(net.posprinter.utils.StringUtils.strTobytes("**** #" + data.getOrder_number() + "完 ****"));
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());

        //走纸
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
        listdata.add(DataForSendToPrinterPos58.printAndFeedLine());
    }
}
