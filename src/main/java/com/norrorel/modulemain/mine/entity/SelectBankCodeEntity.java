/*
 * Supplies a fixed catalogue of bank name and bank code pairs, each held in one mutable value
 * object with a name string and a code string. The static factory builds the whole catalogue from
 * literals on every call, and callers read each entry through its getters. No lookup, sorting or
 * check for repeated names or codes is done here. The returned list keeps exactly the order in
 * which the entries are added.
 */
package com.norrorel.modulemain.mine.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for one catalogue row. Nothing ties the two fields together after construction, so
 * the setters can change either one on its own.
 */
public class SelectBankCodeEntity {

    /**
     * Name as given to the constructor or setter, stored unchanged with no trimming or null check.
     */
    private String bank_name;
    /**
     * Kept as a String rather than a number so leading zeros survive: "0102" parsed as an int
     * would become 102, and its length would no longer tell a four-character code from a shorter
     * one.
     */
    private String bank_code;

    /**
     * Arguments are stored directly, name first and code second. Passing them swapped still
     * compiles, because both are Strings.
     */
    public SelectBankCodeEntity(String name, String cord) {
        this.bank_name = name;
        this.bank_code = cord;
    }

    public String getBank_name() {
        return bank_name;
    }

    /**
     * Replaces only the name. An entry from createList changed here no longer matches the pair it
     * was built from, but other calls to createList are unaffected.
     */
    public void setBank_name(String name) {
        this.bank_name = name;
    }

    public String getBank_code() {
        return bank_code;
    }

    /**
     * Replaces only the code and accepts any String, including null or one of a different length.
     */
    public void setBank_code(String code) {
        this.bank_code = code;
    }

    /**
     * Each call builds a new ArrayList of new entries, so a caller may add, remove or edit entries
     * without touching the list returned by any other call. The cost is rebuilding every entry on
     * each call, so callers that need the catalogue often can keep the list they were given.
     */
    public static List<SelectBankCodeEntity> createList() {
        // The list starts at the default capacity and grows as entries are added. Each add below
        // is a single entry, 142 in all, from this line to the last add.
        List<SelectBankCodeEntity> list = new ArrayList<>();
        // Codes come in two lengths, four characters and eight characters. Several eight-character
        // codes begin with a four-character code that is also in the list, for example "03131610"
        // begins with "0313". Nothing here links such entries, so each one is a separate,
        // independent entry.
        list.add(new SelectBankCodeEntity("中国工商银行", "0102"));
        list.add(new SelectBankCodeEntity("中国农业银行", "0103"));
        list.add(new SelectBankCodeEntity("中国银行", "0104"));
        list.add(new SelectBankCodeEntity("中国建设银行", "0105"));
        list.add(new SelectBankCodeEntity("国家开发银行", "0201"));
        list.add(new SelectBankCodeEntity("中国进出口银行", "0202"));
        list.add(new SelectBankCodeEntity("中国农业发展银行", "0203"));
        list.add(new SelectBankCodeEntity("交通银行", "0301"));
        list.add(new SelectBankCodeEntity("中信银行", "0302"));
        list.add(new SelectBankCodeEntity("中国光大银行", "0303"));
        list.add(new SelectBankCodeEntity("华夏银行", "0304"));
        list.add(new SelectBankCodeEntity("中国民生银行", "0305"));
        list.add(new SelectBankCodeEntity("广东发展银行", "0306"));
        list.add(new SelectBankCodeEntity("平安银行", "0307"));
        list.add(new SelectBankCodeEntity("招商银行", "0308"));
        list.add(new SelectBankCodeEntity("兴业银行", "0309"));
        list.add(new SelectBankCodeEntity("上海浦东发展银行", "0310"));
        list.add(new SelectBankCodeEntity("城市商业银行", "0313"));
        list.add(new SelectBankCodeEntity("晋商银行", "03131610"));
        list.add(new SelectBankCodeEntity("盛京银行", "03132210"));
        // The list is not ordered by code. This entry's "0508…" code sits between "0313…" codes,
        // so a caller that needs the entries in code order must sort the list itself.
        list.add(new SelectBankCodeEntity("江苏银行", "05083000"));
        list.add(new SelectBankCodeEntity("杭州银行", "03133310"));
        list.add(new SelectBankCodeEntity("浙江泰隆商业银行", "03133450"));
        list.add(new SelectBankCodeEntity("齐鲁银行", "03134510"));
        list.add(new SelectBankCodeEntity("齐商银行", "03134530"));
        list.add(new SelectBankCodeEntity("潍坊银行", "03134580"));
        list.add(new SelectBankCodeEntity("德州银行", "03134680"));
        list.add(new SelectBankCodeEntity("汉口银行", "03135210"));
        list.add(new SelectBankCodeEntity("黄石银行", "03135220"));
        list.add(new SelectBankCodeEntity("广西北部湾银行", "03136110"));
        list.add(new SelectBankCodeEntity("遂宁银行", "03136620"));
        list.add(new SelectBankCodeEntity("南充银行", "03136730"));
        list.add(new SelectBankCodeEntity("江苏锡州农村商业银行", "03143020"));
        list.add(new SelectBankCodeEntity("江苏江南农村商业银行", "03143040"));
        list.add(new SelectBankCodeEntity("江苏常熟农村商业银行", "03143055"));
        list.add(new SelectBankCodeEntity("恒丰银行", "0315"));
        list.add(new SelectBankCodeEntity("浙商银行", "0316"));
        list.add(new SelectBankCodeEntity("农村合作银行", "0317"));
        list.add(new SelectBankCodeEntity("渤海银行", "0318"));
        list.add(new SelectBankCodeEntity("徽商银行", "0319"));
        // String order and numeric order differ for these codes. As strings, "03131610" sorts
        // before "0320" because "1" < "2" at the fourth character. As numbers, 320 is smaller than
        // 3131610. Any sort must choose one rule and apply it everywhere.
        list.add(new SelectBankCodeEntity("镇银行有限责任公司", "0320"));
        list.add(new SelectBankCodeEntity("城市信用社", "0401"));
        list.add(new SelectBankCodeEntity("上海银行", "04012900"));
        list.add(new SelectBankCodeEntity("农信银", "0402"));
        list.add(new SelectBankCodeEntity("北京农商行", "04021000"));
        list.add(new SelectBankCodeEntity("尧都农信社", "04021770"));
        list.add(new SelectBankCodeEntity("南京市区农村信用社", "04023010"));
        list.add(new SelectBankCodeEntity("杭州联合银行", "04023310"));
        list.add(new SelectBankCodeEntity("宁波市农村合作信用联社", "04023320"));
        list.add(new SelectBankCodeEntity("合肥科技农村商业银行", "04023610"));
        list.add(new SelectBankCodeEntity("芜湖扬子农村商业银行", "04023620"));
        list.add(new SelectBankCodeEntity("江西农信社", "04024210"));
        list.add(new SelectBankCodeEntity("南昌洪都农村商业银行营业部", "04024211"));
        list.add(new SelectBankCodeEntity("烟台市芝罘区农村信用社", "04024560"));
        list.add(new SelectBankCodeEntity("菏泽市牡丹区城区农村信用社", "04024750"));
        list.add(new SelectBankCodeEntity("武汉农村商业银行", "04025210"));
        list.add(new SelectBankCodeEntity("深圳农村商业银行", "04025840"));
        list.add(new SelectBankCodeEntity("顺德农村商业银行", "04025880"));
        list.add(new SelectBankCodeEntity("重庆农商行", "04026530"));
        list.add(new SelectBankCodeEntity("中国邮政储蓄银行", "0403"));
        list.add(new SelectBankCodeEntity("北京银行", "04031000"));
        list.add(new SelectBankCodeEntity("广东邮政储蓄银行", "04035810"));
        list.add(new SelectBankCodeEntity("福州银行", "04053910"));
        list.add(new SelectBankCodeEntity("宁波银行", "04083320"));
        list.add(new SelectBankCodeEntity("温州银行", "04123330"));
        list.add(new SelectBankCodeEntity("广州银行", "04135810"));
        list.add(new SelectBankCodeEntity("大连银行", "04202220"));
        list.add(new SelectBankCodeEntity("南京银行", "04243010"));
        list.add(new SelectBankCodeEntity("东莞银行", "04256020"));
        list.add(new SelectBankCodeEntity("成都银行", "04296510"));
        list.add(new SelectBankCodeEntity("哈尔滨银行", "04422610"));
        list.add(new SelectBankCodeEntity("西安银行", "04447910"));
        list.add(new SelectBankCodeEntity("南昌银行", "04484220"));
        list.add(new SelectBankCodeEntity("青岛银行", "04504520"));
        list.add(new SelectBankCodeEntity("日照银行", "04554732"));
        list.add(new SelectBankCodeEntity("长沙银行", "04615510"));
        list.add(new SelectBankCodeEntity("泉州银行", "04643970"));
        list.add(new SelectBankCodeEntity("营口银行", "04652280"));
        list.add(new SelectBankCodeEntity("威海商业银行", "04814650"));
        list.add(new SelectBankCodeEntity("汇丰银行", "0501"));
        list.add(new SelectBankCodeEntity("东亚银行", "0502"));
        list.add(new SelectBankCodeEntity("南洋商业银行", "0503"));
        list.add(new SelectBankCodeEntity("恒生银行(中国)有限公司", "0504"));
        list.add(new SelectBankCodeEntity("中国银行(香港)有限公司", "0505"));
        list.add(new SelectBankCodeEntity("集友银行有限公司", "0506"));
        list.add(new SelectBankCodeEntity("创兴银行有限公司", "0507"));
        // The same name string appears again later with code "0623". Matching by name alone can
        // therefore return either entry, depending on the search order, while matching by code
        // keeps the two apart.
        list.add(new SelectBankCodeEntity("星展银行(中国)有限公司", "0509"));
        list.add(new SelectBankCodeEntity("永亨银行(中国)有限公司", "0510"));
        list.add(new SelectBankCodeEntity("永隆银行", "0512"));
        list.add(new SelectBankCodeEntity("花旗银行(中国)有限公司", "0531"));
        list.add(new SelectBankCodeEntity("美国银行有限公司", "0532"));
        list.add(new SelectBankCodeEntity("摩根大通银行(中国)有限公司", "0533"));
        list.add(new SelectBankCodeEntity("三菱东京日联银行(中国)有限公司", "0561"));
        list.add(new SelectBankCodeEntity("日本三井住友银行股份有限公司", "0563"));
        list.add(new SelectBankCodeEntity("瑞穗实业银行(中国)有限公司", "0564"));
        list.add(new SelectBankCodeEntity("日本山口银行股份有限公司", "0565"));
        list.add(new SelectBankCodeEntity("韩国外换银行股份有限公司", "0591"));
        list.add(new SelectBankCodeEntity("友利银行(中国)有限公司", "0593"));
        list.add(new SelectBankCodeEntity("韩国产业银行", "0594"));
        list.add(new SelectBankCodeEntity("新韩银行(中国)有限公司", "0595"));
        list.add(new SelectBankCodeEntity("韩国中小企业银行有限公司", "0596"));
        list.add(new SelectBankCodeEntity("韩亚银行(中国)有限公司", "0597"));
        list.add(new SelectBankCodeEntity("华侨银行(中国)有限公司", "0621"));
        list.add(new SelectBankCodeEntity("大华银行(中国)有限公司", "0622"));
        list.add(new SelectBankCodeEntity("星展银行(中国)有限公司", "0623"));
        list.add(new SelectBankCodeEntity("泰国盘谷银行(大众有限公司)", "0631"));
        list.add(new SelectBankCodeEntity("奥地利中央合作银行股份有限公司", "0641"));
        list.add(new SelectBankCodeEntity("比利时联合银行股份有限公司", "0651"));
        list.add(new SelectBankCodeEntity("比利时富通银行有限公司", "0652"));
        list.add(new SelectBankCodeEntity("荷兰银行", "0661"));
        list.add(new SelectBankCodeEntity("荷兰安智银行股份有限公司", "0662"));
        list.add(new SelectBankCodeEntity("渣打银行", "0671"));
        list.add(new SelectBankCodeEntity("英国苏格兰皇家银行公众有限公司", "0672"));
        list.add(new SelectBankCodeEntity("法国兴业银行(中国)有限公司", "0691"));
        list.add(new SelectBankCodeEntity("法国东方汇理银行股份有限公司", "0694"));
        list.add(new SelectBankCodeEntity("法国外贸银行股份有限公司", "0695"));
        list.add(new SelectBankCodeEntity("德国德累斯登银行股份公司", "0711"));
        list.add(new SelectBankCodeEntity("德意志银行(中国)有限公司", "0712"));
        list.add(new SelectBankCodeEntity("德国商业银行股份有限公司", "0713"));
        list.add(new SelectBankCodeEntity("德国西德银行股份有限公司", "0714"));
        list.add(new SelectBankCodeEntity("德国巴伐利亚州银行", "0715"));
        list.add(new SelectBankCodeEntity("德国北德意志州银行", "0716"));
        list.add(new SelectBankCodeEntity("意大利联合圣保罗银行股份有限公司", "0732"));
        list.add(new SelectBankCodeEntity("瑞士信贷银行股份有限公司", "0741"));
        list.add(new SelectBankCodeEntity("瑞士银行", "0742"));
        list.add(new SelectBankCodeEntity("加拿大丰业银行有限公司", "0751"));
        list.add(new SelectBankCodeEntity("加拿大蒙特利尔银行有限公司", "0752"));
        list.add(new SelectBankCodeEntity("澳大利亚和新西兰银行集团有限公司", "0761"));
        list.add(new SelectBankCodeEntity("摩根士丹利国际银行(中国)有限公司", "0771"));
        list.add(new SelectBankCodeEntity("联合银行(中国)有限公司", "0775"));
        list.add(new SelectBankCodeEntity("荷兰合作银行有限公司", "0776"));
        list.add(new SelectBankCodeEntity("厦门国际银行", "0781"));
        list.add(new SelectBankCodeEntity("法国巴黎银行(中国)有限公司", "0782"));
        list.add(new SelectBankCodeEntity("华商银行", "0785"));
        list.add(new SelectBankCodeEntity("华一银行", "0787"));
        list.add(new SelectBankCodeEntity("(澳门地区)银行", "0969"));
        list.add(new SelectBankCodeEntity("(香港地区)银行", "0989"));
        // From here on, codes begin with a digit other than "0". They are placed after all codes
        // that start with "0", but that comes from where they are written, not from any sorting
        // step.
        list.add(new SelectBankCodeEntity("广州市农村信用社", "14055810"));
        list.add(new SelectBankCodeEntity("南海市农村信用社", "14075882"));
        list.add(new SelectBankCodeEntity("武汉农商银行", "14105210"));
        list.add(new SelectBankCodeEntity("东莞农商银行", "14156020"));
        list.add(new SelectBankCodeEntity("佛山市禅城区农村信用社", "40258801"));
        // The mutable list is returned directly. It is never null and never empty, and it holds
        // all 142 entries in the order they were added.
        return list;
    }
}
