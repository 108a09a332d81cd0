// The shop server stand-in's user paths (mobile/api/user/access/...) for the account, its addresses,
// collection, search history, messages, coupons, VIP grade and contracts, and the image upload.
// Each path checks the token (and user_id when sent) and keeps its changes in memory.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.number;
import static shopserver.ShopServer.text;

/**
 * Registers the user handlers on a ShopServer: register passes each path to s.route as a lambda
 * that takes a call c, reads its parameters through c.str, c.num and c.need, usually finds the
 * caller with c.user(), and answers with a row, an array, a number or null. A refusal leaves a
 * handler by throwing fail(...), or a Refused with code -201 from own and byUserId, so the handler
 * stops before any write that follows the check. Rows are read and changed through the server's
 * find, where, table and insert, and edits are made with addProperty on the rows those calls
 * return. The static helpers below register serve the handlers: mine gives a user's rows of a
 * table in the reverse of the order where returns them, give copies a coupon's fields over a set
 * of default fields into a new userCoupons row, and fits and discount work out whether a user's
 * coupon applies to a sum and how much it takes off.
 */
final class UserPaths {
    static final String ACCESS = "mobile/api/user/access/";

    static void register(ShopServer s) {
        // the session and the account
        s.route(ACCESS + "checkSessionStatus.htm", c -> ShopServer.sessionOf(c.user(), c.str("token")));
        s.route(ACCESS + "userLogout.htm", c -> {
            c.user();
            s.tokens.remove(c.str("token"));
            return null;
        });
        // another user's record (a customer) is answered without its passwords
        s.route(ACCESS + "getUserById.htm", c -> {
            JsonObject me = c.user();
            JsonObject user = s.find("users", "id", c.need("id", "缺少用户"));
            if (user == null) {
                throw fail("用户不存在");
            }
            if (user == me) {
                return user;
            }
            JsonObject copy = user.deepCopy();
            copy.remove("login_pwd");
            copy.remove("payPwd");
            return copy;
        });
        s.route(ACCESS + "updateUsers.htm", c -> {
            JsonObject user = own(c);
            for (String field : new String[]{"head_img", "nick_name", "name", "birthday", "id_card", "e_mail"}) {
                if (c.params.containsKey(field)) {
                    user.addProperty(field, c.str(field));
                }
            }
            user.addProperty("sex", c.num("sex", number(user, "sex")));
            return null;
        });
        // multipart part "file": kept and answered at its path
        s.route("signleImageUpload.htm", c -> {
            if (c.files.isEmpty()) {
                throw fail("请选择图片");
            }
            String part = c.files.keySet().iterator().next();
            String name = c.fileNames.get(part);
            String path = "/upload/u" + (s.files.size() + 1) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
            s.keepFile(path, c.files.get(part));
            JsonObject image = new JsonObject();
            image.addProperty("path", path);
            return image;
        });
        // the new phone gets its code from sendSms type 0
        s.route(ACCESS + "changePhone.htm", c -> {
            JsonObject user = c.user();
            if (!c.need("login_pwd", "请输入密码").equals(text(user, "login_pwd"))) {
                throw fail("密码错误");
            }
            String phone = c.need("user_phone", "请输入手机号");
            if (s.find("users", "user_phone", phone) != null) {
                throw fail("该手机号已注册");
            }
            s.checkCode(phone, c.need("code", "请输入验证码"));
            user.addProperty("user_phone", phone);
            return null;
        });
        s.route(ACCESS + "userChangePassword.htm", c -> {
            JsonObject user = c.user();
            if (!c.need("old_pwd", "请输入原密码").equals(text(user, "login_pwd"))) {
                throw fail("原密码错误");
            }
            String pwd = c.need("login_pwd", "请输入新密码");
            if (!pwd.equals(c.str("second_pwd"))) {
                throw fail("两次密码不一致");
            }
            user.addProperty("login_pwd", pwd);
            return null;
        });
        // setting or resetting the pay password takes the code sent to the user's phone
        for (String path : new String[]{"setPayPassword.htm", "forgetPayPassword.htm"}) {
            s.route(ACCESS + path, c -> {
                JsonObject user = c.user();
                String pwd = newPayPwd(c);
                s.checkCode(text(user, "user_phone"), c.need("code", "请输入验证码"));
                user.addProperty("payPwd", pwd);
                return null;
            });
        }
        s.route(ACCESS + "updatePayPassword.htm", c -> {
            JsonObject user = c.user();
            String pwd = newPayPwd(c);
            checkPayPwd(user, c.need("old_payPwd", "请输入原支付密码"));
            user.addProperty("payPwd", pwd);
            return null;
        });
        s.route(ACCESS + "firstShare.htm", c -> {
            JsonObject user = c.user();
            if (shared(s, user, c.str("product_id")) == null) {
                JsonObject share = new JsonObject();
                share.addProperty("user_id", number(user, "id"));
                share.addProperty("product_id", c.str("product_id"));
                share.addProperty("create_time", now());
                s.insert("shares", share);
            }
            return null;
        });
        s.route(ACCESS + "userPushInfo.htm", c -> {
            c.user().addProperty("push_id", c.need("push_id", "缺少推送编号"));
            return null;
        });

        // addresses: the area names come from the ids sent; the first one is the default
        s.route(ACCESS + "getUserAddressList.htm", c -> list(mine(s, "addresses", c.user())));
        s.route(ACCESS + "getUserDefautAddress.htm", c -> defaultAddress(s, c.user()));
        s.route(ACCESS + "addUserAddress.htm", c -> {
            JsonObject user = c.user();
            JsonObject address = new JsonObject();
            address.addProperty("user_id", number(user, "id"));
            address.addProperty("is_default", defaultAddress(s, user) == null ? 1 : 0);
            fillAddress(s, c, address);
            s.insert("addresses", address);
            return null;
        });
        s.route(ACCESS + "updateUserAddress.htm", c -> {
            fillAddress(s, c, address(s, c));
            return null;
        });
        s.route(ACCESS + "deleteUserAddress.htm", c -> {
            JsonObject address = address(s, c);
            s.table("addresses").remove(address);
            List<JsonObject> rest = mine(s, "addresses", c.user());
            if (number(address, "is_default") == 1 && !rest.isEmpty()) {
                rest.get(0).addProperty("is_default", 1);
            }
            return null;
        });
        s.route(ACCESS + "setDefautUserAddress.htm", c -> {
            JsonObject address = address(s, c);
            for (JsonObject other : mine(s, "addresses", c.user())) {
                other.addProperty("is_default", other == address ? 1 : 0);
            }
            return null;
        });

        // collection: ref_type 1 is a product
        s.route(ACCESS + "addUserCollect.htm", c -> {
            JsonObject user = c.user();
            if (collected(s, c, user) != null) {
                throw fail("已收藏");
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("user_id", number(user, "id"));
            collect.addProperty("ref_type", c.num("ref_type", 1));
            collect.addProperty("ref_id", c.need("ref_id", "缺少商品"));
            collect.addProperty("create_time", now());
            s.insert("collects", collect);
            return null;
        });
        for (String path : new String[]{"cancelCollect.htm", "delUserCollect.htm"}) {
            s.route(ACCESS + path, c -> {
                JsonObject collect = collected(s, c, c.user());
                if (collect == null) {
                    throw fail("未收藏");
                }
                s.table("collects").remove(collect);
                return null;
            });
        }
        s.route(ACCESS + "isCollect.htm", c -> collected(s, c, c.user()) == null ? 0 : 1);
        s.route(ACCESS + "getUserCollect.htm", c -> {
            JsonArray collects = new JsonArray();
            for (JsonObject collect : mine(s, "collects", c.user())) {
                JsonObject product = s.find("products", "id", text(collect, "ref_id"));
                if (product != null) {
                    JsonObject item = new JsonObject();
                    item.add("product", product);
                    collects.add(item);
                }
            }
            return collects;
        });

        // search history per type
        s.route(ACCESS + "getSearchRecord.htm", c -> list(searches(s, c)));
        s.route(ACCESS + "addSearchRecord.htm", c -> {
            String content = c.need("content", "请输入搜索内容");
            for (JsonObject old : searches(s, c)) {
                if (text(old, "content").equals(content)) {
                    return null;
                }
            }
            JsonObject search = new JsonObject();
            search.addProperty("user_id", number(c.user(), "id"));
            search.addProperty("type", c.num("type", 1));
            search.addProperty("content", content);
            s.insert("searchRecords", search);
            return null;
        });
        s.route(ACCESS + "deletSearchRecord.htm", c -> {
            s.table("searchRecords").asList().removeAll(searches(s, c));
            return null;
        });

        // messages: 1 orders, 2 system, 3 rewards; a list read marks its messages read
        s.route(ACCESS + "getUserMessage.htm", c -> {
            JsonArray messages = new JsonArray();
            for (JsonObject message : mine(s, "messages", c.user())) {
                if (text(message, "type").equals(c.str("type"))) {
                    messages.add(message.deepCopy());
                    message.addProperty("is_read", 1);
                }
            }
            return messages;
        });
        s.route(ACCESS + "deleteUserMessage.htm", c -> {
            JsonObject message = s.find("messages", "id", c.str("user_msg_id"));
            if (message == null || number(message, "user_id") != number(c.user(), "id")) {
                throw fail("消息不存在");
            }
            s.table("messages").remove(message);
            return null;
        });
        s.route(ACCESS + "getUserUnreadMessageCount.htm", c -> {
            int unread = 0;
            for (JsonObject message : mine(s, "messages", c.user())) {
                unread += number(message, "is_read") == 0 ? 1 : 0;
            }
            return unread;
        });

        // coupons: those marked claim can be taken once; codes give theirs once per user
        s.route(ACCESS + "getCanReciveYhqByUser.htm", c -> {
            JsonObject user = c.user();
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : s.where("coupons", "claim", 1)) {
                if (held(s, user, text(coupon, "id")) == null) {
                    coupons.add(coupon);
                }
            }
            return coupons;
        });
        s.route(ACCESS + "exchangeYhqByActive.htm", c -> {
            JsonObject coupon = s.find("coupons", "id", c.need("id", "缺少优惠券"));
            if (coupon == null || number(coupon, "claim") != 1) {
                throw fail("优惠券不可领取");
            }
            give(s, c.user(), coupon, "");
            return null;
        });
        s.route(ACCESS + "exchangeYhqByCode.htm", c -> {
            JsonObject user = c.user();
            JsonObject code = s.find("couponCodes", "code", c.need("code", "请输入优惠码"));
            if (code == null) {
                throw fail("优惠码不存在");
            }
            for (JsonObject mine : mine(s, "userCoupons", user)) {
                if (text(mine, "code").equals(text(code, "code"))) {
                    throw fail("优惠码已使用");
                }
            }
            give(s, user, s.find("coupons", "id", text(code, "yhq_id")), text(code, "code"));
            return null;
        });
        // type 1: usable now (money, when sent, must meet the condition); type 0: used or expired
        s.route(ACCESS + "getUserYhq.htm", c -> {
            JsonArray coupons = new JsonArray();
            for (JsonObject mine : mine(s, "userCoupons", c.user())) {
                boolean usable = number(mine, "status") == 0 && text(mine, "end_time").compareTo(now()) > 0;
                if (usable == (c.num("type", 1) == 1) && (!usable || c.str("money").isEmpty() || fits(mine, c.dbl("money", 0)))) {
                    coupons.add(mine);
                }
            }
            return coupons;
        });
        s.route(ACCESS + "getProductPromotion.htm", c -> {
            c.user();
            return s.find("productPromotions", "product_id", c.str("product_id"));
        });
        s.route(ACCESS + "getProductSpec.htm", c -> {
            c.user();
            return list(s.where("specs", "product_id", c.str("id")));
        });

        // VIP grades
        s.route(ACCESS + "querVipUpgradeGoods.htm", c -> {
            c.user();
            JsonArray goods = new JsonArray();
            for (JsonObject item : s.where("vipGoods", "vip_id", c.str("vip_id"))) {
                JsonObject product = s.find("products", "id", text(item, "product_id")).deepCopy();
                JsonObject spec = s.find("specs", "id", text(item, "spec_id"));
                product.addProperty("buyNumber", number(item, "number"));
                product.addProperty("spec_id", number(spec, "id"));
                product.addProperty("spec_name1", text(spec, "spec_name1"));
                product.addProperty("spec_item1", text(spec, "spec_item1"));
                product.addProperty("spec_name2", text(spec, "spec_name2"));
                product.addProperty("spec_item2", text(spec, "spec_item2"));
                product.addProperty("standardName", (text(spec, "spec_item1") + " " + text(spec, "spec_item2")).trim());
                product.addProperty("unit_price", spec == null ? dbl(product, "price") : dbl(spec, "price"));
                goods.add(product);
            }
            JsonObject vo = new JsonObject();
            vo.add("productVoList", goods);
            return vo;
        });
        // how much the user has bought towards the grades of the upgrade activity
        s.route(ACCESS + "queryVipUpgradeActive.htm", c -> {
            JsonObject user = c.user();
            JsonObject active = s.data.getAsJsonObject("vipUpgradeActive").deepCopy();
            active.addProperty("user_level", number(user, "user_level"));
            active.addProperty("countPrice", OrderPaths.paidTotal(s, user));
            return active;
        });
        s.route(ACCESS + "upUserVipLevel.htm", c -> {
            JsonObject user = c.user();
            JsonObject active = s.data.getAsJsonObject("vipUpgradeActive");
            int level = number(user, "user_level");
            if (level >= 5 || OrderPaths.paidTotal(s, user) < dbl(active, "price_vip" + level)) {
                throw fail("未达到升级条件");
            }
            user.addProperty("user_level", level + 1);
            return null;
        });
        // a grade bought with the balance at once, checked with the pay password
        s.route(ACCESS + "submitBuyVipGrade.htm", c -> {
            JsonObject user = c.user();
            JsonObject grade = s.find("vipGrades", "id", c.need("vip_id", "请选择会员等级"));
            if (grade == null || number(grade, "vip_level") <= number(user, "user_level")) {
                throw fail("请选择更高的会员等级");
            }
            checkPayPwd(user, c.need("payPwd", "请输入支付密码"));
            MoneyPaths.spend(s, user, dbl(grade, "price"), 8);
            user.addProperty("user_level", number(grade, "vip_level"));
            return null;
        });
        s.route(ACCESS + "exitVip.htm", c -> {
            JsonObject user = c.user();
            checkPayPwd(user, c.need("payPwd", "请输入支付密码"));
            MoneyPaths.card(s, c, user);
            if (number(user, "user_level") <= 1) {
                throw fail("您还不是会员");
            }
            user.addProperty("user_level", 1);
            return null;
        });
        // contracts: these two are sent user_id alone, without a token
        s.route(ACCESS + "createUserContract.htm", c -> {
            JsonObject user = byUserId(s, c);
            JsonObject contract = new JsonObject();
            contract.addProperty("user_id", number(user, "id"));
            contract.addProperty("level", c.num("level", number(user, "user_level")));
            contract.addProperty("contract_id", c.num("contract_id", 0));
            contract.addProperty("name", c.need("name", "请输入姓名"));
            contract.addProperty("id_card", c.need("id_card", "请输入身份证号"));
            contract.addProperty("image", c.need("image", "请上传签名"));
            contract.addProperty("create_time", now());
            s.insert("userContracts", contract);
            return null;
        });
        s.route(ACCESS + "queryUserContract.htm", c -> {
            JsonObject user = byUserId(s, c);
            JsonObject found = null;
            for (JsonObject contract : mine(s, "userContracts", user)) {
                if (number(contract, "level") == number(user, "user_level")) {
                    found = contract;
                }
            }
            return found;
        });
    }

    // ---------------------------------------------------------------- helpers shared by the paths

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double dbl(JsonObject row, String field) {
        try {
            return Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static JsonArray list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** The user's records of a table, newest first. */
    static List<JsonObject> mine(ShopServer s, String table, JsonObject user) {
        List<JsonObject> rows = s.where(table, "user_id", number(user, "id"));
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** Refuses a user who has no pay password or gives another one. */
    static void checkPayPwd(JsonObject user, String pwd) {
        if (text(user, "payPwd").isEmpty()) {
            throw fail("请先设置支付密码");
        }
        if (!pwd.equals(text(user, "payPwd"))) {
            throw fail("支付密码错误");
        }
    }

    static JsonObject defaultAddress(ShopServer s, JsonObject user) {
        List<JsonObject> addresses = mine(s, "addresses", user);
        for (JsonObject address : addresses) {
            if (number(address, "is_default") == 1) {
                return address;
            }
        }
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    /** The user's address of that id, or null. */
    static JsonObject addressOf(ShopServer s, JsonObject user, String id) {
        JsonObject address = s.find("addresses", "id", id);
        return address != null && number(address, "user_id") == number(user, "id") ? address : null;
    }

    private static JsonObject own(ShopServer.Call c) {
        JsonObject user = c.user();
        if (!c.str("id").equals(text(user, "id"))) {
            throw new ShopServer.Refused(-201, "请先登录");
        }
        return user;
    }

    private static JsonObject byUserId(ShopServer s, ShopServer.Call c) {
        JsonObject user = s.find("users", "id", c.str("user_id"));
        if (user == null) {
            throw new ShopServer.Refused(-201, "请先登录");
        }
        return user;
    }

    private static String newPayPwd(ShopServer.Call c) {
        String pwd = c.need("payPwd", "请输入支付密码");
        if (!pwd.matches("\\d{6}")) {
            throw fail("支付密码为6位数字");
        }
        if (!pwd.equals(c.str("repeat_payPwd"))) {
            throw fail("两次密码不一致");
        }
        return pwd;
    }

    private static JsonObject shared(ShopServer s, JsonObject user, String productId) {
        for (JsonObject share : mine(s, "shares", user)) {
            if (text(share, "product_id").equals(productId)) {
                return share;
            }
        }
        return null;
    }

    private static JsonObject address(ShopServer s, ShopServer.Call c) {
        JsonObject address = addressOf(s, c.user(), c.str("address_id"));
        if (address == null) {
            throw fail("地址不存在");
        }
        return address;
    }

    private static void fillAddress(ShopServer s, ShopServer.Call c, JsonObject address) {
        JsonObject fields = new JsonObject();
        fields.addProperty("recive_name", c.need("recive_name", "请输入收货人"));
        fields.addProperty("phone", c.need("phone", "请输入手机号"));
        fields.addProperty("address", c.need("address", "请输入详细地址"));
        String[][] parts = {{"province_id", "area_name"}, {"city_id", "city_name"}, {"district_id", "district_name"}};
        for (String[] part : parts) {
            JsonObject area = s.find("areas", "id", c.str(part[0]));
            if (area == null) {
                throw fail("请选择所在地区");
            }
            fields.addProperty(part[0], number(area, "id"));
            fields.addProperty(part[1], text(area, "name"));
        }
        fields.keySet().forEach(field -> address.add(field, fields.get(field)));
    }

    private static JsonObject collected(ShopServer s, ShopServer.Call c, JsonObject user) {
        for (JsonObject collect : mine(s, "collects", user)) {
            if (text(collect, "ref_type").equals(String.valueOf(c.num("ref_type", 1))) && text(collect, "ref_id").equals(c.str("ref_id"))) {
                return collect;
            }
        }
        return null;
    }

    private static List<JsonObject> searches(ShopServer s, ShopServer.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject search : mine(s, "searchRecords", c.user())) {
            if (text(search, "type").equals(c.str("type"))) {
                found.add(search);
            }
        }
        return found;
    }

    private static JsonObject held(ShopServer s, JsonObject user, String couponId) {
        for (JsonObject mine : mine(s, "userCoupons", user)) {
            if (text(mine, "yhq_id").equals(couponId)) {
                return mine;
            }
        }
        return null;
    }

    /** A user's coupon as TMyYhq reads it: the coupon's fields, and its own id and status. */
    private static void give(ShopServer s, JsonObject user, JsonObject coupon, String code) {
        if (code.isEmpty() && held(s, user, text(coupon, "id")) != null) {
            throw fail("已领取过该优惠券");
        }
        JsonObject mine = ShopServer.GSON.fromJson("{yhq_tb_Id:0,give_num:1,yhq_Status:0,random_price:0.0,user_level:'',"
                + "allow_num:1,use_product:0,status:0,get_num:1,used_num:0}", JsonObject.class);
        for (String field : coupon.keySet()) {
            mine.add(field, coupon.get(field));
        }
        mine.remove("id");
        mine.addProperty("yhq_id", number(coupon, "id"));
        mine.addProperty("user_id", number(user, "id"));
        mine.addProperty("code", code);
        mine.addProperty("create_time", now());
        mine.addProperty("update_time", now());
        s.insert("userCoupons", mine);
    }

    /** Whether a user's coupon may be used on goods worth money. */
    static boolean fits(JsonObject coupon, double money) {
        return number(coupon, "use_condition") == 0 || money >= dbl(coupon, "use_money");
    }

    /** What a user's coupon takes off goods worth money: 1 a fixed sum, 2 a random sum, 3 a rate. */
    static double discount(JsonObject coupon, double money) {
        switch (number(coupon, "type")) {
            case 2:
                return Math.min(money, dbl(coupon, "random_price"));
            case 3:
                return round(money * (100 - number(coupon, "rate")) / 100);
            default:
                return Math.min(money, dbl(coupon, "base_money"));
        }
    }
}
