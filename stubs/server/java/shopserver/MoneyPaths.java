// The shop server stand-in's money paths (mobile/api/user/access/...): the user's balance, integral
// and income with their records, bank cards and withdrawals, customers, and the reward and
// cumulative-buy activities. Every change of the balance or the integral leaves a record.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.number;
import static shopserver.ShopServer.text;
import static shopserver.UserPaths.ACCESS;
import static shopserver.UserPaths.dbl;
import static shopserver.UserPaths.mine;
import static shopserver.UserPaths.now;
import static shopserver.UserPaths.round;

final class MoneyPaths {
    private static final String[] LEVELS = {"pt", "by", "hj", "bj", "zs"};

    static void register(ShopServer s) {
        // income: the user's totals, and the income per day of the last week, month or year (type 1, 2, 3)
        s.route(ACCESS + "queryUserIncomeInfo.htm", c -> {
            JsonObject user = c.user();
            LocalDate today = LocalDate.now();
            JsonObject info = new JsonObject();
            info.addProperty("user_id", number(user, "id"));
            info.addProperty("money", dbl(user, "money"));
            info.addProperty("integral", number(user, "integral"));
            info.addProperty("income", dbl(user, "income"));
            info.addProperty("today_income", income(s, user, today.toString(), today));
            info.addProperty("yesterday_income", income(s, user, today.minusDays(1).toString(), today.minusDays(1)));
            info.addProperty("week_income", income(s, user, today.minusDays(6).toString(), today));
            info.addProperty("month_income", income(s, user, today.withDayOfMonth(1).toString(), today));
            info.addProperty("year_income", income(s, user, today.withDayOfYear(1).toString(), today));
            return info;
        });
        // the last item carries the highest income, which the chart takes as its top
        s.route(ACCESS + "queryUserIncomeList.htm", c -> {
            JsonObject user = c.user();
            int type = c.num("type", 1);
            LocalDate day = LocalDate.now();
            JsonArray days = new JsonArray();
            double top = 0;
            for (int i = type == 3 ? 11 : type == 2 ? 29 : 6; i >= 0; i--) {
                LocalDate from = type == 3 ? day.withDayOfMonth(1).minusMonths(i) : day.minusDays(i);
                double income = income(s, user, from.toString(), type == 3 ? from.plusMonths(1).minusDays(1) : from);
                top = Math.max(top, income);
                days.add(incomeVo(income, from.toString()));
            }
            days.add(incomeVo(top, day.toString()));
            return days;
        });
        // the months that have records, by year
        s.route(ACCESS + "queryIncomTimeList.htm", c -> {
            JsonObject user = c.user();
            TreeMap<String, TreeSet<String>> years = new TreeMap<>();
            String thisMonth = now().substring(0, 7);
            years.computeIfAbsent(thisMonth.substring(0, 4), y -> new TreeSet<>()).add(thisMonth);
            for (String table : new String[]{"moneyRecords", "integralRecords"}) {
                for (JsonObject record : mine(s, table, user)) {
                    String month = text(record, "update_time").substring(0, 7);
                    years.computeIfAbsent(month.substring(0, 4), y -> new TreeSet<>()).add(month);
                }
            }
            JsonArray list = new JsonArray();
            years.forEach((year, months) -> {
                JsonObject item = new JsonObject();
                item.addProperty("year", Integer.parseInt(year));
                item.add("months", ShopServer.GSON.toJsonTree(new ArrayList<>(months)));
                list.add(item);
            });
            return list;
        });
        // records of a month (create_time yyyy-MM, or all) and their sums; type 0 income, 1 outlay
        s.route(ACCESS + "queryUserMoneyInfo.htm", c -> sums(records(s, c, "moneyRecords")));
        s.route(ACCESS + "queryUserIntegralInfo.htm", c -> sums(records(s, c, "integralRecords")));
        s.route(ACCESS + "queryUserMoneyPage.htm", c -> ShopServer.page(records(s, c, "moneyRecords"), c));
        s.route(ACCESS + "queryUserIntegralPage.htm", c -> ShopServer.page(records(s, c, "integralRecords"), c));

        // bank cards and withdrawals, checked with the pay password
        s.route(ACCESS + "addCard.htm", c -> {
            JsonObject user = c.user();
            UserPaths.checkPayPwd(user, c.need("payPwd", "请输入支付密码"));
            JsonObject card = new JsonObject();
            card.addProperty("user_id", number(user, "id"));
            card.addProperty("bank_user", c.need("bank_user", "请输入持卡人"));
            card.addProperty("bank", c.need("bank", "请输入开户银行"));
            card.addProperty("card_no", c.need("card_no", "请输入卡号"));
            card.addProperty("card_type", c.num("card_type", 0));
            card.addProperty("openaddress", c.str("openaddress"));
            for (JsonObject old : mine(s, "cards", user)) {
                if (text(old, "card_no").equals(text(card, "card_no"))) {
                    throw fail("该银行卡已添加");
                }
            }
            s.insert("cards", card);
            return null;
        });
        s.route(ACCESS + "queryCardList.htm", c -> UserPaths.list(mine(s, "cards", c.user())));
        s.route(ACCESS + "deleteCard.htm", c -> {
            JsonObject user = c.user();
            s.table("cards").remove(card(s, c, user));
            return null;
        });
        s.route(ACCESS + "queryExtractFeeRate.htm", c -> {
            c.user();
            return dbl(s.data.getAsJsonObject("rates"), "extract_fee");
        });
        s.route(ACCESS + "submitExtractApply.htm", c -> {
            JsonObject user = c.user();
            UserPaths.checkPayPwd(user, c.need("payPwd", "请输入支付密码"));
            JsonObject card = card(s, c, user);
            double money = round(c.dbl("money", 0));
            if (money <= 0) {
                throw fail("请输入提现金额");
            }
            spend(s, user, money, 3);
            JsonObject extract = new JsonObject();
            extract.addProperty("user_id", number(user, "id"));
            extract.addProperty("bank_name", text(card, "bank"));
            extract.addProperty("card_no", text(card, "card_no"));
            extract.addProperty("money", money);
            extract.addProperty("fee", round(money * dbl(s.data.getAsJsonObject("rates"), "extract_fee")));
            extract.addProperty("create_time", now());
            s.insert("extracts", extract);
            return null;
        });
        s.route(ACCESS + "queryExtractRecordPage.htm", c -> ShopServer.page(mine(s, "extracts", c.user()), c));

        // customers: those the user brought (superior_id), by grade, and their share of the user's income
        s.route(ACCESS + "spokesmanRecordSearch.htm", c -> {
            JsonObject user = c.user();
            JsonObject data = new JsonObject();
            int all = 0;
            double allMoney = 0;
            int allIntegral = 0;
            for (int level = 1; level <= LEVELS.length; level++) {
                int num = 0;
                double money = 0;
                int integral = 0;
                for (JsonObject customer : customers(s, user, 1)) {
                    if (number(customer, "user_level") == level) {
                        num++;
                        money += share(s, user, customer, "income");
                        integral += (int) share(s, user, customer, "integral");
                    }
                }
                data.addProperty(LEVELS[level - 1] + "Num", num);
                data.addProperty(LEVELS[level - 1] + "Money", round(money));
                data.addProperty(LEVELS[level - 1] + "Integral", integral);
                all += num;
                allMoney += money;
                allIntegral += integral;
            }
            data.addProperty("allNum", all);
            data.addProperty("allMoney", round(allMoney));
            data.addProperty("allIntegral", allIntegral);
            return data;
        });
        s.route(ACCESS + "spokesmanLevelRecordSearch.htm", c -> {
            JsonObject user = c.user();
            JsonArray records = new JsonArray();
            double money = 0;
            for (JsonObject customer : customers(s, user, 1)) {
                if (number(customer, "user_level") == c.num("level", 1)) {
                    JsonObject record = customerVo(s, user, customer);
                    money += dbl(record, "gxNum");
                    records.add(record);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("allNum", records.size());
            data.addProperty("allMoney", round(money));
            data.add("spokesmanMoneyRecords", records);
            return data;
        });
        // superior_level 1: the user's own customers; 2: their customers
        s.route(ACCESS + "spokesmansRecordSuperiorSearch.htm", c -> {
            JsonObject user = c.user();
            JsonArray records = new JsonArray();
            for (JsonObject customer : customers(s, user, c.num("superior_level", 1))) {
                records.add(customerVo(s, user, customer));
            }
            return records;
        });

        // rewards for recommending: 1 cash, 2 integral, 3 goods sent to an address
        s.route(ACCESS + "getMobileRewardActiveByUser.htm", c -> UserPaths.list(mine(s, "rewards", c.user())));
        s.route(ACCESS + "reciveMobileRewardActive.htm", c -> {
            JsonObject user = c.user();
            JsonObject reward = s.find("rewards", "id", c.str("recive_id"));
            if (reward == null || number(reward, "user_id") != number(user, "id") || number(reward, "status") != 0) {
                throw fail("奖励不能领取");
            }
            take(s, c, user, number(reward, "type"), dbl(reward, "money"), 2);
            reward.addProperty("status", 1);
            return null;
        });
        // cumulative-buy activities: each rule can be taken once for every buy_num of the goods bought
        s.route(ACCESS + "getMobileBuyActiveByUser.htm", c -> {
            JsonObject user = c.user();
            JsonArray list = new JsonArray();
            for (JsonElement row : s.table("buyActives")) {
                JsonObject active = row.getAsJsonObject();
                JsonObject vo = active.deepCopy();
                vo.remove("rules");
                vo.addProperty("buy_num", OrderPaths.bought(s, user, active.getAsJsonArray("product_ids")));
                JsonArray rules = new JsonArray();
                for (JsonElement rule : active.getAsJsonArray("rules")) {
                    rules.add(ruleVo(s, user, active, rule.getAsJsonObject()));
                }
                vo.add("activeRuleVos", rules);
                JsonObject item = new JsonObject();
                item.addProperty("user_id", number(user, "id"));
                item.add("activeVo", vo);
                list.add(item);
            }
            return list;
        });
        s.route(ACCESS + "reciveMobileBuyActive.htm", c -> {
            JsonObject user = c.user();
            JsonObject active = s.find("buyActives", "id", c.str("active_id"));
            JsonObject rule = null;
            for (JsonElement item : active == null ? new JsonArray() : active.getAsJsonArray("rules")) {
                rule = text(item.getAsJsonObject(), "id").equals(c.str("buy_rule_id")) ? item.getAsJsonObject() : rule;
            }
            if (rule == null || number(ruleVo(s, user, active, rule), "can_recive_time") <= 0) {
                throw fail("未达到领取条件");
            }
            take(s, c, user, number(rule, "type"), dbl(rule, "money"), 1);
            JsonObject claim = new JsonObject();
            claim.addProperty("user_id", number(user, "id"));
            claim.addProperty("rule_id", number(rule, "id"));
            claim.addProperty("addr_id", c.str("addr_id"));
            claim.addProperty("create_time", now());
            s.insert("buyClaims", claim);
            return null;
        });
    }

    /** Takes money from the balance, refused when it is short, and records it. */
    static void spend(ShopServer s, JsonObject user, double money, int useFunction) {
        if (dbl(user, "money") < money) {
            throw fail("余额不足");
        }
        if (money > 0) {
            user.addProperty("money", round(dbl(user, "money") - money));
            record(s, "moneyRecords", user, money, 1, useFunction);
        }
    }

    /** Takes integral, refused when it is short, and records it as an outlay (a negative price). */
    static void spendPoints(ShopServer s, JsonObject user, int integral, int useFunction) {
        if (number(user, "integral") < integral) {
            throw fail("积分不足");
        }
        if (integral > 0) {
            user.addProperty("integral", number(user, "integral") - integral);
            record(s, "integralRecords", user, -integral, 1, useFunction);
        }
    }

    /** The user's bank card named by card_id, else refused. */
    static JsonObject card(ShopServer s, ShopServer.Call c, JsonObject user) {
        JsonObject card = s.find("cards", "id", c.str("card_id"));
        if (card == null || number(card, "user_id") != number(user, "id")) {
            throw fail("请选择银行卡");
        }
        return card;
    }

    private static void record(ShopServer s, String table, JsonObject user, double amount, int type, int useFunction) {
        JsonObject record = new JsonObject();
        record.addProperty("user_id", number(user, "id"));
        record.addProperty("from_user", "");
        if (table.equals("integralRecords")) {
            record.addProperty("price", (int) amount);
        } else {
            record.addProperty("price", round(amount));
        }
        record.addProperty("type", type);
        record.addProperty("use_function", useFunction);
        record.addProperty("update_time", now());
        s.insert(table, record);
    }

    /** Gives a reward: 1 cash to the balance, 2 integral, 3 goods, which need the user's address. */
    private static void take(ShopServer s, ShopServer.Call c, JsonObject user, int type, double amount, int useFunction) {
        if (type == 1) {
            user.addProperty("money", round(dbl(user, "money") + amount));
            record(s, "moneyRecords", user, amount, 0, useFunction);
        } else if (type == 2) {
            user.addProperty("integral", number(user, "integral") + (int) amount);
            record(s, "integralRecords", user, amount, 0, useFunction);
        } else if (UserPaths.addressOf(s, user, c.str("addr_id")) == null) {
            throw fail("请选择收货地址");
        }
    }

    /** A rule of an activity as TActiveRuleVo reads it, with the times taken and still open to the user. */
    private static JsonObject ruleVo(ShopServer s, JsonObject user, JsonObject active, JsonObject rule) {
        JsonObject vo = rule.deepCopy();
        int taken = 0;
        for (JsonObject claim : mine(s, "buyClaims", user)) {
            taken += text(claim, "rule_id").equals(text(rule, "id")) ? 1 : 0;
        }
        int times = OrderPaths.bought(s, user, active.getAsJsonArray("product_ids")) / Math.max(1, number(rule, "buy_num"));
        vo.addProperty("active_id", number(active, "id"));
        vo.addProperty("recived_time", taken);
        vo.addProperty("can_recive_time", Math.max(0, times - taken));
        return vo;
    }

    /** The income recorded for the user between two days, both included. */
    private static double income(ShopServer s, JsonObject user, String from, LocalDate to) {
        double sum = 0;
        for (JsonObject income : mine(s, "incomes", user)) {
            String day = text(income, "create_time").substring(0, 10);
            sum += day.compareTo(from) >= 0 && day.compareTo(to.toString()) <= 0 ? dbl(income, "income") : 0;
        }
        return round(sum);
    }

    private static JsonObject incomeVo(double income, String day) {
        JsonObject vo = new JsonObject();
        vo.addProperty("income", income);
        vo.addProperty("create_time", day + " 00:00:00");
        return vo;
    }

    /** The user's records of a table in the month create_time names (all when empty), of one type when type is sent. */
    private static List<JsonObject> records(ShopServer s, ShopServer.Call c, String table) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : mine(s, table, c.user())) {
            if (text(record, "update_time").startsWith(c.str("create_time")) && (c.str("type").isEmpty() || text(record, "type").equals(c.str("type")))) {
                found.add(record);
            }
        }
        return found;
    }

    private static JsonObject sums(List<JsonObject> records) {
        double income = 0;
        double outlay = 0;
        for (JsonObject record : records) {
            income += number(record, "type") == 0 ? dbl(record, "price") : 0;
            outlay += number(record, "type") == 0 ? 0 : Math.abs(dbl(record, "price"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("income", round(income));
        info.addProperty("outlay", round(outlay));
        return info;
    }

    /** The users the user brought (depth 1), or those they brought in turn (depth 2). */
    private static List<JsonObject> customers(ShopServer s, JsonObject user, int depth) {
        List<JsonObject> found = s.where("users", "superior_id", number(user, "id"));
        if (depth < 2) {
            return found;
        }
        List<JsonObject> next = new ArrayList<>();
        for (JsonObject customer : found) {
            next.addAll(s.where("users", "superior_id", number(customer, "id")));
        }
        return next;
    }

    /** What a customer has brought the user, from the user's income records (field income or integral). */
    private static double share(ShopServer s, JsonObject user, JsonObject customer, String field) {
        double sum = 0;
        for (JsonObject income : s.where("incomes", "from_user_id", number(customer, "id"))) {
            sum += number(income, "user_id") == number(user, "id") ? dbl(income, field) : 0;
        }
        return sum;
    }

    private static JsonObject customerVo(ShopServer s, JsonObject user, JsonObject customer) {
        JsonObject vo = new JsonObject();
        vo.addProperty("user_id", number(customer, "id"));
        vo.addProperty("name", text(customer, "nick_name"));
        vo.addProperty("phone", text(customer, "user_phone"));
        vo.addProperty("user_img", text(customer, "head_img"));
        vo.addProperty("user_level", number(customer, "user_level"));
        vo.addProperty("tjNum", customers(s, customer, 1).size());
        vo.addProperty("gxNum", round(share(s, user, customer, "income")));
        return vo;
    }
}
