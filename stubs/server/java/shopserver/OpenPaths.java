// The shop server stand-in's open paths: those the app calls with no login
// (mobile/api/user/open/... and mobile/api/open/...), and the pages it opens from the server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.number;
import static shopserver.ShopServer.text;

final class OpenPaths {
    private static final String OPEN = "mobile/api/user/open/";
    private static final String API_OPEN = "mobile/api/open/";

    static void register(ShopServer s) {
        // sign-up, sign-in and passwords
        s.route(OPEN + "sendSms.htm", c -> {
            String phone = c.need("phone", "请输入手机号");
            boolean known = s.find("users", "user_phone", phone) != null;
            // type 0 asks for a code for a new phone (sign-up, change of phone); the others for a known one
            if (c.num("type", 0) == 0 && known) {
                throw fail("该手机号已注册");
            } else if (c.num("type", 0) != 0 && !known) {
                throw fail("该手机号未注册");
            }
            s.sendCode(phone);
            c.msg = "验证码已发送";
            return null;
        });
        s.route(OPEN + "sendEmail.htm", c -> {
            String email = c.need("email", "请输入邮箱");
            if (s.find("users", "e_mail", email) == null) {
                throw fail("该邮箱未绑定");
            }
            s.sendCode(email);
            c.msg = "验证码已发送";
            return null;
        });
        s.route(OPEN + "userRegist.htm", c -> {
            String phone = c.need("user_phone", "请输入手机号");
            String code = c.need("code", "请输入验证码");
            String pwd = c.need("login_pwd", "请输入密码");
            if (s.find("users", "user_phone", phone) != null) {
                throw fail("该手机号已注册");
            }
            JsonObject higher = null;
            if (!c.str("higher_up_code").isEmpty() && (higher = s.find("users", "invite_code", c.str("higher_up_code"))) == null) {
                throw fail("推荐码不存在");
            }
            s.checkCode(phone, code);
            JsonObject user = ShopServer.GSON.fromJson("{name:'',head_img:'',sex:0,birthday:'',id_card:'',e_mail:'',payPwd:'',"
                    + "user_level:1,money:0.0,integral:0,income:0.0}", JsonObject.class);
            user.addProperty("user_phone", phone);
            user.addProperty("nick_name", phone);
            user.addProperty("login_pwd", pwd);
            if (higher != null) {
                user.addProperty("superior_id", number(higher, "id"));
                user.addProperty("higher_up_name", text(higher, "nick_name"));
                user.addProperty("higher_up_phone", text(higher, "user_phone"));
            }
            s.insert("users", user);
            user.addProperty("invite_code", "QS" + (1000 + number(user, "id")));
            c.msg = "注册成功";
            return null;
        });
        s.route(OPEN + "userLogin.htm", c -> {
            JsonObject user = knownUser(s, c.need("user_phone", "请输入账号"));
            if (!c.need("login_pwd", "请输入密码").equals(text(user, "login_pwd"))) {
                throw fail("密码错误");
            }
            c.msg = "登录成功";
            return s.session(user);
        });
        s.route(OPEN + "userLoginSms.htm", c -> {
            JsonObject user = knownUser(s, c.need("user_phone", "请输入手机号"));
            s.checkCode(text(user, "user_phone"), c.need("code", "请输入验证码"));
            c.msg = "登录成功";
            return s.session(user);
        });
        // a third-party account (type wx, qq or wb): its user when bound, else no data
        s.route(OPEN + "appbindLogin.htm", c -> {
            JsonObject user = s.find("users", "bind_" + c.need("type", "缺少登录方式"), c.need("bind_id", "缺少授权账号"));
            return user == null ? null : s.session(user);
        });
        s.route(OPEN + "appbindPhone.htm", c -> {
            String type = c.need("type", "缺少登录方式");
            String bindId = c.need("bind_id", "缺少授权账号");
            JsonObject user = knownUser(s, c.need("phone", "请输入手机号"));
            JsonObject bound = s.find("users", "bind_" + type, bindId);
            if (bound != null && bound != user) {
                throw fail("该账号已绑定其他手机号");
            }
            s.checkCode(text(user, "user_phone"), c.need("code", "请输入验证码"));
            user.addProperty("bind_" + type, bindId);
            c.msg = "绑定成功";
            return s.session(user);
        });
        s.route(OPEN + "queryUserEmailByPhone.htm", c -> text(knownUser(s, c.need("phone", "请输入手机号")), "e_mail"));
        // a good code lets changePassWord set a new password for that phone or address
        s.route(OPEN + "validatePhone.htm", c -> {
            String phone = text(knownUser(s, c.need("user_phone", "请输入手机号")), "user_phone");
            s.checkCode(phone, c.need("code", "请输入验证码"));
            s.verified.add(phone);
            return null;
        });
        s.route(OPEN + "validateEmail.htm", c -> {
            String email = c.need("email", "请输入邮箱");
            if (s.find("users", "e_mail", email) == null) {
                throw fail("该邮箱未绑定");
            }
            s.checkCode(email, c.need("code", "请输入验证码"));
            s.verified.add(email);
            return null;
        });
        s.route(OPEN + "changePassWord.htm", c -> {
            String to = c.need("email", "请输入手机号或邮箱");
            String pwd = newPassword(c, "second_pwd");
            JsonObject user = s.find("users", to.contains("@") ? "e_mail" : "user_phone", to);
            if (user == null || !s.verified.remove(to)) {
                throw fail("请先验证手机号或邮箱");
            }
            user.addProperty("login_pwd", pwd);
            c.msg = "密码重置成功";
            return null;
        });
        s.route(OPEN + "userForgetPassword.htm", c -> {
            JsonObject user = knownUser(s, c.need("user_phone", "请输入手机号"));
            String pwd = c.need("login_pwd", "请输入密码");
            s.checkCode(text(user, "user_phone"), c.need("code", "请输入验证码"));
            user.addProperty("login_pwd", pwd);
            c.msg = "密码重置成功";
            return null;
        });
        s.route(OPEN + "updateLoginPWD.htm", c -> {
            JsonObject user = knownUser(s, c.need("user_phone", "请输入手机号"));
            if (!c.need("old_pwd", "请输入原密码").equals(text(user, "login_pwd"))) {
                throw fail("原密码错误");
            }
            user.addProperty("login_pwd", newPassword(c, "second_pwd"));
            c.msg = "密码修改成功";
            return null;
        });

        // the shop's data
        s.route(OPEN + "getBootAd.htm", c -> {
            JsonArray ads = new JsonArray();
            for (JsonObject ad : s.where("ads", "position", c.num("position", 0))) {
                if (!c.params.containsKey("category_id") || text(ad, "category_id").equals(c.str("category_id"))) {
                    ads.add(ad);
                }
            }
            return ads;
        });
        s.route(OPEN + "getHomePageMsg.htm", c -> {
            JsonObject user = c.str("user_id").isEmpty() ? null : s.find("users", "id", c.str("user_id"));
            JsonObject home = new JsonObject();
            JsonArray ads = new JsonArray();
            for (JsonElement ad : s.table("ads")) {
                if (number(ad.getAsJsonObject(), "position") <= 4) {
                    ads.add(ad);
                }
            }
            home.add("tads", ads);
            JsonArray products = new JsonArray();
            for (JsonObject product : products(s)) {
                if (number(product, "product_classify") > 0) {
                    products.add(product);
                }
            }
            home.add("products", products);
            home.addProperty("isLogin", user == null ? 0 : 1);
            boolean unread = false;
            for (JsonObject message : s.where("messages", "user_id", c.str("user_id"))) {
                unread |= number(message, "is_read") == 0;
            }
            home.addProperty("hasMessage", user != null && unread ? 1 : 0);
            JsonArray popups = new JsonArray();
            for (JsonElement row : s.table("popups")) {
                JsonObject popup = row.getAsJsonObject().deepCopy();
                if (number(popup, "link_type") == 0) {
                    popup.add("product", s.find("products", "id", text(popup, "ref_id")));
                }
                popups.add(popup);
            }
            home.add("popupSettingList", popups);
            home.add("tyhq", s.find("coupons", "new_user", 1));
            return home;
        });
        s.route(OPEN + "getCategroy.htm", c -> list(s.where("categories", "parent_id", c.str("parent_id").isEmpty() ? "0" : c.str("parent_id"))));
        // with an id: the goods of each second-level category under it; with none: all goods
        s.route(OPEN + "getProductByCategory.htm", c -> {
            if (c.str("id").isEmpty()) {
                return list(products(s));
            }
            JsonArray groups = new JsonArray();
            for (JsonObject category : s.where("categories", "parent_id", c.str("id"))) {
                JsonObject group = new JsonObject();
                group.addProperty("category_id", number(category, "id"));
                group.addProperty("category_name", text(category, "name"));
                group.add("productList", list(inCategory(s, text(category, "id"))));
                groups.add(group);
            }
            return groups;
        });
        s.route(OPEN + "getProductByCategoryLv2.htm", c -> list(inCategory(s, c.need("id", "请选择分类"))));
        s.route(OPEN + "getSearchProducts.htm", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement row : s.table("products")) {
                JsonObject product = row.getAsJsonObject();
                if (text(product, "name").contains(c.str("name"))
                        && (c.str("product_classify").isEmpty() || text(product, "product_classify").equals(c.str("product_classify")))
                        && number(product, "is_integral") == c.num("is_integral", 0)) {
                    found.add(product);
                }
            }
            return ShopServer.page(found, c);
        });
        s.route(OPEN + "getProductDetail.htm", c -> byId(s, "products", c, "商品不存在"));
        s.route(OPEN + "getGroupActiveMoblieList.htm", c -> {
            JsonArray actives = new JsonArray();
            for (JsonElement row : s.table("groupActives")) {
                JsonObject active = groupActive(s, row.getAsJsonObject());
                for (JsonElement item : active.getAsJsonArray("groupProducts")) {
                    if (text(item.getAsJsonObject(), "product_id").equals(c.str("id"))) {
                        actives.add(active);
                        break;
                    }
                }
            }
            return actives;
        });
        s.route(OPEN + "getGroupActiveMobileDetail.htm", c -> groupActive(s, byId(s, "groupActives", c, "活动不存在")));
        s.route(OPEN + "getPorductPromotionMobileDetail.htm", c -> {
            JsonObject promotion = byId(s, "productPromotions", c, "活动不存在").deepCopy();
            promotion.add("product", s.find("products", "id", text(promotion, "product_id")));
            return promotion;
        });
        s.route(OPEN + "getOrderPromotion.htm", c -> s.table("orderPromotions"));
        s.route(OPEN + "getOrderPromotionMobileDetail.htm", c -> byId(s, "orderPromotions", c, "活动不存在"));
        // the discover feed: 1 articles, 2 goods promotions, 3 order promotions, 4 group activities
        s.route(OPEN + "getDiscoverArticleMobile.htm", c -> {
            JsonArray feed = new JsonArray();
            String[] tables = {"articles", "productPromotions", "orderPromotions", "groupActives"};
            for (int type = 1; type <= tables.length; type++) {
                for (JsonElement row : s.table(tables[type - 1])) {
                    JsonObject item = row.getAsJsonObject();
                    JsonObject find = new JsonObject();
                    find.addProperty("activeid", number(item, "id"));
                    find.addProperty("type", type);
                    find.addProperty("active_name", type == 1 ? text(item, "main_title") : text(item, "name"));
                    find.addProperty("active_name2", text(item, "sub_title"));
                    find.addProperty("image", text(item, "image"));
                    find.addProperty("start_time", text(item, "start_time"));
                    find.addProperty("end_time", text(item, "end_time"));
                    feed.add(find);
                }
            }
            return feed;
        });
        s.route(OPEN + "getDiscoverArticleMobileDetail.htm", c -> {
            JsonObject article = byId(s, "articles", c, "文章不存在").deepCopy();
            JsonArray products = new JsonArray();
            for (JsonElement id : article.getAsJsonArray("product_ids")) {
                JsonObject vo = new JsonObject();
                vo.add("product", s.find("products", "id", id.getAsString()));
                products.add(vo);
            }
            article.add("discoverProductVos", products);
            return article;
        });
        s.route(OPEN + "getUserCenterImg.htm", c -> {
            JsonObject image = s.find("centerImgs", "level", c.num("level", 1));
            return image != null ? image : s.table("centerImgs").get(0);
        });
        s.route(OPEN + "queryProvince.htm", c -> list(s.where("areas", "parent_id", c.str("id").isEmpty() ? "0" : c.str("id"))));
        s.route(OPEN + "queryVersion.htm", c -> s.data.get("version"));
        s.route(OPEN + "returnOrderResourctList.htm", c -> list(s.where("returnReasons", "type", c.num("type", 0))));
        s.route(OPEN + "queryContractByType.htm", c -> {
            JsonObject contract = s.find("contracts", "level", c.num("level", 0));
            if (contract == null) {
                throw fail("合同不存在");
            }
            return contract;
        });
        s.route(API_OPEN + "getHelpInfo.htm", c -> byId(s, "helps", c, "帮助信息不存在"));
        s.route(API_OPEN + "getHelpList.htm", c -> c.str("type").isEmpty() ? s.table("helps") : list(s.where("helps", "type", c.str("type"))));
        // the grades above the level sent
        s.route(API_OPEN + "queryVipGradeList.htm", c -> {
            JsonArray grades = new JsonArray();
            for (JsonElement grade : s.table("vipGrades")) {
                if (number(grade.getAsJsonObject(), "vip_level") > c.num("vip_level", 0)) {
                    grades.add(grade);
                }
            }
            return grades;
        });
        s.route(API_OPEN + "userFeedBack.htm", c -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user_id", c.str("user_id"));
            feedback.addProperty("content", c.need("content", "请输入反馈内容"));
            s.insert("feedbacks", feedback);
            c.msg = "提交成功";
            return null;
        });
    }

    /** The pages the app opens from the server: sign-up by invitation, and the page at a record's html or url path. */
    static ShopServer.Html page(ShopServer.Call c) {
        if (c.path.equals("mobile/reg/register.htm")) {
            return new ShopServer.Html("<html><head><meta charset=\"utf-8\"><title>注册</title></head><body><h3>注册</h3>"
                    + "<form method=\"post\" action=\"/api/" + OPEN + "userRegist.htm\">"
                    + "<p>手机号 <input name=\"user_phone\"></p><p>验证码 <input name=\"code\"></p>"
                    + "<p>密码 <input name=\"login_pwd\" type=\"password\"></p>"
                    + "<p>推荐码 <input name=\"higher_up_code\" value=\"" + c.str("higher_up_code").replaceAll("[^A-Za-z0-9]", "") + "\"></p>"
                    + "<p><button>注册</button></p></form></body></html>");
        }
        String title = c.path.substring(c.path.lastIndexOf('/') + 1);
        String content = "";
        for (String table : c.server().data.keySet()) {
            for (String field : new String[]{"html", "url"}) {
                if (c.server().data.get(table).isJsonArray()) {
                    for (JsonObject row : c.server().where(table, field, "/" + c.path)) {
                        title = text(row, "title") + text(row, "main_title") + text(row, "name");
                        content = text(row, "content") + text(row, "intro");
                    }
                }
            }
        }
        return new ShopServer.Html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + content + "</p></body></html>");
    }

    private static JsonObject knownUser(ShopServer s, String phone) {
        JsonObject user = s.find("users", "user_phone", phone);
        if (user == null) {
            throw fail("该手机号未注册");
        }
        return user;
    }

    private static String newPassword(ShopServer.Call c, String again) {
        String pwd = c.need("login_pwd", "请输入密码");
        if (!pwd.equals(c.str(again))) {
            throw fail("两次密码不一致");
        }
        return pwd;
    }

    private static JsonObject byId(ShopServer s, String table, ShopServer.Call c, String missing) {
        JsonObject row = s.find(table, "id", c.str("id"));
        if (row == null) {
            throw fail(missing);
        }
        return row;
    }

    /** The goods for sale (not the integral goods). */
    private static List<JsonObject> products(ShopServer s) {
        return s.where("products", "is_integral", 0);
    }

    /** The goods for sale in a category or in the categories under it. */
    private static List<JsonObject> inCategory(ShopServer s, String categoryId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products(s)) {
            JsonObject category = s.find("categories", "id", text(product, "category_id"));
            if (text(category, "id").equals(categoryId) || text(category, "parent_id").equals(categoryId)) {
                found.add(product);
            }
        }
        return found;
    }

    /** A group activity with its goods filled in. */
    private static JsonObject groupActive(ShopServer s, JsonObject active) {
        JsonObject copy = active.deepCopy();
        for (JsonElement item : copy.getAsJsonArray("groupProducts")) {
            item.getAsJsonObject().add("product", s.find("products", "id", text(item.getAsJsonObject(), "product_id")));
        }
        return copy;
    }

    private static JsonArray list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
