// The shop server stand-in's cart and order paths (mobile/api/user/access/...): the cart, checkout
// with freight, promotions and coupons, orders paid with the balance or the integral, order lists,
// logistics, after-sale and invoices. Alipay and WeChat are billing that can't be had here:
// orderPay stands in for them and always answers unpaid, so no order is paid through it.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.GSON;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.number;
import static shopserver.ShopServer.text;
import static shopserver.UserPaths.ACCESS;
import static shopserver.UserPaths.dbl;
import static shopserver.UserPaths.mine;
import static shopserver.UserPaths.now;
import static shopserver.UserPaths.round;

final class OrderPaths {
    /** Every field of an order as SubmitOrderVo reads it, under the stored ones. */
    private static final String ORDER = "{integral:0,order_no:'',pay_type:0,deal_type:0,product_fee:0.0,costprice:0.0,price:0.0,"
            + "rate:100,freight_fee:0.0,freight_id:0,is_vip_order:0,is_group:0,group_id:0,payed_money:0.0,payed_integral:0.0,"
            + "user_id:0,t_u_id:0,user_level:1,phone:'',addr_id:0,area:0,city:0,district:0,address:'',remark:'',pay_status:0,"
            + "pay_time:'',od_status:0,service_status:0,create_time:'',send_status:0,send_time:'',recive_time:'',complete_time:'',"
            + "close_time:'',cancel_time:'',recive_remark:'',complete_remark:'',close_remark:'',cancel_remark:'',operator:0,"
            + "update_time:'',is_invoice:0,product_integral:0,recive_name:'',product_type:0,delete_front:0,delete_back:0,"
            + "allow_yhq:1,yhq_code:'',free_freight_price:0.0,free_freight_price_balance:0.0,pay_balance:1}";
    /** Orders of a list: 1 waiting for payment, 3 for sending, 4 for receipt, 5 completed; 0 all. */
    private static final int ALL = 0, WAIT_PAY = 1, WAIT_SEND = 3, WAIT_RECEIVE = 4, COMPLETE = 5;

    static void register(ShopServer s) {
        // the seed's order lines name their goods only: their prices and names are worked out here
        for (JsonElement row : s.table("orderLines")) {
            JsonObject seed = row.getAsJsonObject();
            if (!seed.has("unit_price")) {
                JsonObject line = line(s, number(seed, "product_id"), number(seed, "product_num"), number(seed, "type"), seed.getAsJsonArray("spec_ids"));
                line.keySet().forEach(field -> seed.add(field, line.get(field)));
            }
        }
        // the cart: rows keep the goods, their number and spec ids; prices come from the goods
        s.route(ACCESS + "queryShopCar.htm", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject row : mine(s, "carts", c.user())) {
                JsonObject line = line(s, number(row, "product_id"), number(row, "product_num"), number(row, "type"), row.getAsJsonArray("spec_ids"));
                if (line == null) {
                    line = GSON.fromJson("{product_name:'该商品已下架',image:'',unit_price:0.0,total_price:0.0,integral:0,unit_integral:0,pro_specs:[]}", JsonObject.class);
                    line.addProperty("is_buy", 1);
                    line.add("product_id", row.get("product_id"));
                    line.add("product_num", row.get("product_num"));
                    line.add("type", row.get("type"));
                }
                line.add("id", row.get("id"));
                rows.add(line);
            }
            return rows;
        });
        // jsonData {product_id, product_num, type, pro_specs:[{product_id, spec_id}]}, or the fields
        // product_id, product_num, is_spec and pro_spec_id
        s.route(ACCESS + "addToShopCar.htm", c -> {
            JsonObject user = c.user();
            JsonObject goods;
            if (c.str("jsonData").isEmpty()) {
                goods = new JsonObject();
                goods.addProperty("product_id", c.need("product_id", "请选择商品"));
                goods.addProperty("product_num", c.num("product_num", 1));
                goods.addProperty("type", 0);
                goods.add("pro_specs", GSON.fromJson(c.num("is_spec", 0) >= 1 ? "[{spec_id:'" + c.str("pro_spec_id") + "'}]" : "[]", JsonArray.class));
            } else {
                goods = GSON.fromJson(c.str("jsonData"), JsonObject.class);
            }
            int num = number(goods, "product_num");
            JsonArray specIds = specIds(goods);
            if (num < 1 || line(s, number(goods, "product_id"), num, number(goods, "type"), specIds) == null) {
                throw fail("商品不存在");
            }
            for (JsonObject row : mine(s, "carts", user)) {
                if (text(row, "product_id").equals(text(goods, "product_id")) && number(row, "type") == number(goods, "type")
                        && row.get("spec_ids").equals(specIds)) {
                    row.addProperty("product_num", number(row, "product_num") + num);
                    return null;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", number(user, "id"));
            row.addProperty("product_id", number(goods, "product_id"));
            row.addProperty("product_num", num);
            row.addProperty("type", number(goods, "type"));
            row.add("spec_ids", specIds);
            s.insert("carts", row);
            return null;
        });
        s.route(ACCESS + "updateShopCarNumber.htm", c -> {
            JsonObject row = cartRow(s, c.user(), c.str("id"));
            if (c.num("num", 0) < 1) {
                throw fail("数量不能小于1");
            }
            row.addProperty("product_num", c.num("num", 1));
            return null;
        });
        // Edata [{id}]
        s.route(ACCESS + "deleteShopCar.htm", c -> {
            JsonObject user = c.user();
            for (JsonElement item : GSON.fromJson(c.need("Edata", "请选择商品"), JsonArray.class)) {
                s.table("carts").remove(cartRow(s, user, text(item.getAsJsonObject(), "id")));
            }
            return null;
        });

        // checkout: Edata {orderDetails, address_id, yhq_code_id, is_vip_order, vip_grade_id}
        s.route(ACCESS + "initOrder.htm", c -> checkout(s, c.user(), edata(c)));
        s.route(ACCESS + "getFreightFee.htm", c -> {
            JsonObject user = c.user();
            JsonObject edata = edata(c);
            double fee = 0;
            for (JsonElement item : array(edata, "products")) {
                JsonObject product = s.find("products", "id", text(item.getAsJsonObject(), "product_id"));
                fee += dbl(product, "price") * number(item.getAsJsonObject(), "product_num");
            }
            return freight(s, address(s, user, text(edata, "address_id")), fee);
        });
        // pay_balance 1 or 2 pays with the balance or the integral at once; 0 leaves it waiting
        s.route(ACCESS + "createOrder.htm", c -> {
            JsonObject user = c.user();
            JsonObject order = checkout(s, user, edata(c));
            int way = c.num("pay_balance", 0);
            if (way > 0) {
                payable(c, user, order, way);
            }
            order = save(s, user, order);
            if (way > 0) {
                pay(s, user, order, way);
            }
            return number(order, "id");
        });
        // points goods: product_id, product_num, is_spec, pro_spec_id, address_id
        s.route(ACCESS + "initJFOrder.htm", c -> pointsCheckout(s, c));
        // paid at once with the integral and the balance when the balance covers the freight (the
        // app's balance way, which it then shows as paid); else it waits for WeChat or Alipay
        s.route(ACCESS + "createJFOrder.htm", c -> {
            JsonObject user = c.user();
            JsonObject order = pointsCheckout(s, c);
            boolean balance = dbl(user, "money") >= dbl(order, "price");
            if (balance) {
                payable(c, user, order, 1);
            }
            order = save(s, user, order);
            if (balance) {
                pay(s, user, order, 1);
            }
            return number(order, "id");
        });
        // Edata holds the order's id; pay_balance 2 pays with the integral, else with the balance
        s.route(ACCESS + "orderBalencePay.htm", c -> {
            JsonObject user = c.user();
            JsonObject order = order(s, user, text(edata(c), "id"));
            int way = c.num("pay_balance", 1);
            payable(c, user, order, way);
            pay(s, user, order, way);
            c.msg = "支付成功";
            return null;
        });
        s.route(ACCESS + "orderPay.htm", c -> {
            JsonObject order = order(s, c.user(), c.str("order_id"));
            if (number(order, "pay_status") != 0) {
                throw fail("订单已支付");
            }
            throw fail("支付未完成，订单待付款");
        });

        // lists and details
        s.route(ACCESS + "queryOrderListMobilePage.htm", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : mine(s, "orders", c.user())) {
                if (number(order, "delete_front") == 0 && inList(order, c.num("order_type", ALL))) {
                    found.add(vo(s, order));
                }
            }
            return ShopServer.page(found, c);
        });
        s.route(ACCESS + "queryOrderDetail.htm", c -> vo(s, order(s, c.user(), c.str("order_id"))));
        // status 1 cancels an unpaid order, 2 deletes it from the lists, 3 confirms receipt
        s.route(ACCESS + "updateOrderAtMobile.htm", c -> {
            JsonObject order = order(s, c.user(), c.str("order_id"));
            int status = c.num("status", 0);
            if (status == 1) {
                if (number(order, "pay_status") != 0 || number(order, "od_status") != 0) {
                    throw fail("订单不能取消");
                }
                order.addProperty("od_status", 1);
                order.addProperty("cancel_time", now());
                JsonObject coupon = s.find("userCoupons", "id", text(order, "yhq_code_id"));
                if (coupon != null) {
                    coupon.addProperty("status", 0);
                }
            } else if (status == 2) {
                order.addProperty("delete_front", 1);
            } else if (status == 3) {
                if (number(order, "pay_status") != 1) {
                    throw fail("订单未付款");
                }
                order.addProperty("od_status", 3);
                order.addProperty("recive_time", now());
                order.addProperty("complete_time", now());
            } else {
                throw fail("未知操作");
            }
            order.addProperty("update_time", now());
            return null;
        });
        s.route(ACCESS + "delelteOrderBatchMobile.htm", c -> {
            JsonObject user = c.user();
            for (String id : c.need("order_ids", "请选择订单").split(",")) {
                order(s, user, id.trim()).addProperty("delete_front", 1);
            }
            return null;
        });
        s.route(ACCESS + "queryOrderLogistics.htm", c -> {
            JsonObject express = s.find("logistics", "order_id", number(order(s, c.user(), c.str("order_id")), "id"));
            if (express == null) {
                throw fail("暂无物流信息");
            }
            return express;
        });

        // after-sale: order_id names an order line; one return per line
        s.route(ACCESS + "applyAfterSale.htm", c -> {
            JsonObject user = c.user();
            JsonObject line = s.find("orderLines", "id", c.need("order_id", "请选择商品"));
            JsonObject order = line == null ? null : order(s, user, text(line, "order_id"));
            if (order == null || number(order, "pay_status") != 1) {
                throw fail("订单未付款");
            }
            if (s.find("returns", "line_id", number(line, "id")) != null) {
                throw fail("该商品已申请售后");
            }
            JsonObject back = new JsonObject();
            back.addProperty("user_id", number(user, "id"));
            back.addProperty("order_id", number(order, "id"));
            back.addProperty("line_id", number(line, "id"));
            back.addProperty("order_no", text(order, "order_no"));
            back.addProperty("return_type", c.num("type", 0));
            back.addProperty("remark", c.need("remark", "请选择原因"));
            back.addProperty("return_bill_no", "");
            back.addProperty("stauts", 0);
            back.addProperty("create_time", now());
            s.insert("returns", back);
            order.addProperty("od_status", 4);
            order.addProperty("service_status", 1);
            return null;
        });
        s.route(ACCESS + "queryAfterServiceListPage.htm", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject back : mine(s, "returns", c.user())) {
                found.add(returnVo(s, back));
            }
            return ShopServer.page(found, c).get("result");
        });
        s.route(ACCESS + "queryReturnOrderDetail.htm", c -> returnVo(s, returned(s, c.user(), c.str("return_order_id"))));
        // the return's tracking number, once the return is accepted (stauts 1)
        s.route(ACCESS + "applyAfterSaleBill.htm", c -> {
            JsonObject back = returned(s, c.user(), c.str("id"));
            if (number(back, "stauts") != 1 || !text(back, "return_bill_no").isEmpty()) {
                throw fail("当前状态不能填写退货单号");
            }
            back.addProperty("return_bill_no", c.need("return_bill_no", "请输入退货单号"));
            return null;
        });
        // order_id may list several orders, comma separated
        s.route(ACCESS + "applyOrderInvoice.htm", c -> {
            JsonObject user = c.user();
            List<JsonObject> orders = new ArrayList<>();
            for (String id : c.need("order_id", "请选择订单").split(",")) {
                JsonObject order = order(s, user, id.trim());
                if (number(order, "is_invoice") == 1 || number(order, "pay_status") != 1) {
                    throw fail("该订单不能申请发票");
                }
                orders.add(order);
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("user_id", number(user, "id"));
            for (String field : new String[]{"type", "title", "email", "phone", "order_id", "order_no", "money", "company_no", "bank", "bank_user"}) {
                invoice.addProperty(field, c.str(field));
            }
            c.need("title", "请输入发票抬头");
            invoice.addProperty("create_time", now());
            s.insert("invoices", invoice);
            orders.forEach(order -> order.addProperty("is_invoice", 1));
            return null;
        });
        // the paid orders of the user's customers, with the user's share
        s.route(ACCESS + "queryFxOrderPage.htm", c -> {
            JsonObject user = c.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject customer : s.where("users", "superior_id", number(user, "id"))) {
                for (JsonObject order : mine(s, "orders", customer)) {
                    if (number(order, "pay_status") == 1) {
                        List<JsonObject> lines = s.where("orderLines", "order_id", number(order, "id"));
                        int count = 0;
                        for (JsonObject line : lines) {
                            count += number(line, "product_num");
                        }
                        JsonObject item = new JsonObject();
                        item.addProperty("orderNo", text(order, "order_no"));
                        item.addProperty("goods_name", lines.isEmpty() ? "" : text(lines.get(0), "product_name"));
                        item.addProperty("num", String.valueOf(count));
                        item.addProperty("offmoney", String.format("%.2f", dbl(order, "price") * dbl(s.data.getAsJsonObject("rates"), "fx")));
                        item.addProperty("createtime", text(order, "create_time"));
                        found.add(item);
                    }
                }
            }
            return ShopServer.page(found, c).get("result");
        });
    }

    /** The total the user has paid for goods, for the VIP upgrade activity. */
    static double paidTotal(ShopServer s, JsonObject user) {
        double total = 0;
        for (JsonObject order : mine(s, "orders", user)) {
            total += number(order, "pay_status") == 1 ? dbl(order, "payed_money") : 0;
        }
        return round(total);
    }

    /** How many of the goods the user has bought in paid orders. */
    static int bought(ShopServer s, JsonObject user, JsonArray productIds) {
        int count = 0;
        for (JsonObject order : mine(s, "orders", user)) {
            for (JsonObject line : s.where("orderLines", "order_id", number(order, "id"))) {
                if (number(order, "pay_status") == 1 && number(line, "type") != 1 && productIds.contains(line.get("product_id"))) {
                    count += number(line, "product_num");
                }
            }
        }
        return count;
    }

    private static JsonObject edata(ShopServer.Call c) {
        return GSON.fromJson(c.need("Edata", "缺少订单数据"), JsonObject.class);
    }

    private static JsonArray array(JsonObject json, String field) {
        return json.has(field) && json.get(field).isJsonArray() ? json.getAsJsonArray(field) : new JsonArray();
    }

    private static JsonArray specIds(JsonObject goods) {
        JsonArray ids = new JsonArray();
        for (JsonElement spec : array(goods, "pro_specs")) {
            if (!text(spec.getAsJsonObject(), "spec_id").isEmpty()) {
                ids.add(number(spec.getAsJsonObject(), "spec_id"));
            }
        }
        return ids;
    }

    private static JsonObject cartRow(ShopServer s, JsonObject user, String id) {
        JsonObject row = s.find("carts", "id", id);
        if (row == null || number(row, "user_id") != number(user, "id")) {
            throw fail("购物车中没有该商品");
        }
        return row;
    }

    /**
     * A cart or order line as ShopCarVo reads it, or null for unknown goods. Type 0 is a product
     * (its spec's price, less the product's promotion), 1 a group activity (its price for the set, by
     * its type), 2 a points product (its integral).
     */
    static JsonObject line(ShopServer s, int productId, int num, int type, JsonArray specIds) {
        JsonArray specs = new JsonArray();
        for (JsonElement id : specIds) {
            JsonObject spec = s.find("specs", "id", id.getAsString());
            if (spec != null) {
                specs.add(spec);
            }
        }
        JsonObject line = new JsonObject();
        double price;
        double integral = 0;
        if (type == 1) {
            JsonObject group = s.find("groupActives", "id", productId);
            if (group == null) {
                return null;
            }
            line.addProperty("product_name", text(group, "name"));
            line.addProperty("image", text(group, "image"));
            double sum = 0;
            for (JsonElement item : group.getAsJsonArray("groupProducts")) {
                JsonObject product = s.find("products", "id", text(item.getAsJsonObject(), "product_id"));
                sum += dbl(product, "price") * number(item.getAsJsonObject(), "number");
                integral += number(product, "integral") * number(item.getAsJsonObject(), "number");
            }
            // as the app prices a set: type 1 the goods' sum at rate %, type 2 that sum less money, else money
            boolean points = number(group, "integral_user_discount") == 1;
            switch (number(group, "type")) {
                case 1:
                    price = sum * number(group, "rate") / 100;
                    integral = points ? integral * number(group, "rate") / 100 : integral;
                    break;
                case 2:
                    price = sum - dbl(group, "money");
                    integral = points ? integral - dbl(group, "money") : integral;
                    break;
                default:
                    price = dbl(group, "money");
            }
        } else {
            JsonObject product = s.find("products", "id", productId);
            if (product == null) {
                return null;
            }
            JsonObject spec = specs.size() > 0 ? specs.get(0).getAsJsonObject() : null;
            line.addProperty("product_name", text(product, "name"));
            line.addProperty("image", spec == null ? text(product, "image") : text(spec, "image"));
            price = spec == null ? dbl(product, "price") : dbl(spec, "price");
            integral = spec != null && number(spec, "integral") > 0 ? number(spec, "integral") : number(product, "integral");
            JsonObject promotion = s.find("productPromotions", "product_id", productId);
            if (type == 2 || number(product, "is_integral") == 1) {
                price = 0;
            } else if (promotion != null) {
                line.addProperty("promotion_name", text(promotion, "name"));
                boolean points = number(promotion, "integral_user_discount") == 1;
                switch (number(promotion, "type")) {
                    case 1:
                        price = price * number(promotion, "yh_rate") / 100;
                        integral = points ? integral * number(promotion, "yh_rate") / 100 : integral;
                        break;
                    case 2:
                        price = price - dbl(promotion, "yh_money");
                        integral = points ? integral - dbl(promotion, "yh_money") : integral;
                        break;
                    case 3:
                        price = dbl(promotion, "sale_money");
                        integral = points ? dbl(promotion, "sale_money") : integral;
                        break;
                }
            }
        }
        if (!line.has("promotion_name")) {
            line.addProperty("promotion_name", "");
        }
        int unitIntegral = (int) Math.round(Math.max(0, integral));
        line.addProperty("product_id", productId);
        line.addProperty("product_num", num);
        line.addProperty("type", type);
        line.addProperty("unit_price", round(Math.max(0, price)));
        line.addProperty("total_price", round(Math.max(0, price) * num));
        line.addProperty("unit_integral", unitIntegral);
        line.addProperty("integral", unitIntegral * num);
        line.addProperty("is_buy", 0);
        line.add("pro_specs", specs);
        return line;
    }

    /** The user's address of that id, else the default one, or null. */
    private static JsonObject address(ShopServer s, JsonObject user, String id) {
        JsonObject address = UserPaths.addressOf(s, user, id);
        return address != null ? address : UserPaths.defaultAddress(s, user);
    }

    /** Freight to an address for goods worth fee: free from free_freight_price, else the province's fee. */
    private static double freight(ShopServer s, JsonObject address, double fee) {
        JsonObject rates = s.data.getAsJsonObject("rates");
        if (address == null || fee >= dbl(rates, "free_freight_price")) {
            return 0;
        }
        JsonObject province = s.find("freights", "province_id", number(address, "province_id"));
        return province != null ? dbl(province, "fee") : dbl(rates, "freight");
    }

    private static JsonObject yh(int yhType, int promotionType, String name, double money) {
        JsonObject detail = new JsonObject();
        detail.addProperty("yh_type", yhType);
        detail.addProperty("promotion_type", promotionType);
        detail.addProperty("promotion_name", name);
        detail.addProperty("yh_money", round(money));
        return detail;
    }

    /** Works out an order from Edata as SubmitOrderVo reads it, without keeping it. */
    private static JsonObject checkout(ShopServer s, JsonObject user, JsonObject edata) {
        JsonObject vo = GSON.fromJson(ORDER, JsonObject.class);
        JsonArray lines = new JsonArray();
        double fee = 0;
        int integral = 0;
        for (JsonElement item : array(edata, "orderDetails")) {
            JsonObject goods = item.getAsJsonObject();
            JsonObject line = line(s, number(goods, "product_id"), number(goods, "product_num"), number(goods, "type"), specIds(goods));
            if (line == null || number(goods, "product_num") < 1) {
                throw fail("商品不存在");
            }
            lines.add(line);
            fee += dbl(line, "total_price");
            integral += number(line, "integral");
        }
        if (lines.size() == 0) {
            throw fail("请选择商品");
        }
        vo.add("orderDetails", lines);
        JsonObject address = address(s, user, text(edata, "address_id"));
        vo.add("userAaddress", address);
        vo.addProperty("address_id", address == null ? null : number(address, "id"));
        JsonArray yh = new JsonArray();
        double off = 0;
        boolean vip = number(edata, "is_vip_order") == 1;
        if (vip) {
            JsonObject grade = s.find("vipGrades", "id", text(edata, "vip_grade_id"));
            if (grade == null) {
                throw fail("会员等级不存在");
            }
            off = fee - dbl(grade, "price");
            vo.addProperty("vip_grade_id", number(grade, "id"));
            vo.addProperty("allow_yhq", 0);
        } else {
            for (JsonElement row : s.table("orderPromotions")) {
                JsonObject promotion = row.getAsJsonObject();
                if (fee >= dbl(promotion, "full_money") && text(promotion, "end_time").compareTo(now()) > 0) {
                    yh.add(yh(0, 1, text(promotion, "name"), dbl(promotion, "yh_money")));
                    off += dbl(promotion, "yh_money");
                }
            }
            JsonObject coupon = s.find("userCoupons", "id", text(edata, "yhq_code_id"));
            if (coupon != null && number(coupon, "user_id") == number(user, "id") && number(coupon, "status") == 0
                    && UserPaths.fits(coupon, fee)) {
                double money = UserPaths.discount(coupon, fee - off);
                yh.add(yh(0, 3, text(coupon, "name"), money));
                off += money;
                vo.addProperty("yhq_code_id", number(coupon, "id"));
            }
        }
        double freight = freight(s, address, fee);
        double free = dbl(s.data.getAsJsonObject("rates"), "free_freight_price");
        vo.add("yhdetailsList", yh);
        vo.addProperty("is_vip_order", vip ? 1 : 0);
        vo.addProperty("product_fee", round(fee));
        vo.addProperty("product_integral", integral);
        vo.addProperty("integral", integral);
        vo.addProperty("freight_fee", freight);
        vo.addProperty("price", round(Math.max(0, fee - off) + freight));
        vo.addProperty("free_freight_price", free);
        vo.addProperty("free_freight_price_balance", round(Math.max(0, free - fee)));
        if (freight > 0) {
            vo.addProperty("free_freight_msg", "还差" + round(free - fee) + "元即可免运费");
        }
        vo.addProperty("user_level", number(user, "user_level"));
        return vo;
    }

    /** A points order of one product, paid with its integral and the freight. */
    private static JsonObject pointsCheckout(ShopServer s, ShopServer.Call c) {
        JsonObject user = c.user();
        JsonObject product = s.find("products", "id", c.need("product_id", "请选择商品"));
        JsonArray specIds = GSON.fromJson(c.num("is_spec", 0) >= 1 ? "[" + c.num("pro_spec_id", 0) + "]" : "[]", JsonArray.class);
        if (product == null || number(product, "is_integral") != 1 || c.num("product_num", 1) < 1) {
            throw fail("积分商品不存在");
        }
        JsonObject line = line(s, number(product, "id"), c.num("product_num", 1), 2, specIds);
        JsonObject vo = GSON.fromJson(ORDER, JsonObject.class);
        JsonObject address = address(s, user, c.str("address_id"));
        double freight = freight(s, address, 0);
        JsonArray lines = new JsonArray();
        lines.add(line);
        vo.add("orderDetails", lines);
        vo.add("userAaddress", address);
        vo.addProperty("address_id", address == null ? null : number(address, "id"));
        vo.add("yhdetailsList", new JsonArray());
        vo.addProperty("deal_type", 1);
        vo.addProperty("allow_yhq", 0);
        vo.addProperty("integral", number(line, "integral"));
        vo.addProperty("product_integral", number(line, "integral"));
        vo.addProperty("freight_fee", freight);
        vo.addProperty("price", freight);
        vo.addProperty("user_level", number(user, "user_level"));
        return vo;
    }

    /** Keeps a worked-out order waiting for payment, its lines apart; takes its goods out of the cart. */
    private static JsonObject save(ShopServer s, JsonObject user, JsonObject vo) {
        JsonObject address = vo.get("userAaddress").isJsonObject() ? vo.getAsJsonObject("userAaddress") : null;
        if (address == null) {
            throw fail("请选择收货地址");
        }
        JsonObject order = vo.deepCopy();
        JsonArray lines = (JsonArray) order.remove("orderDetails");
        order.remove("userAaddress");
        order.addProperty("user_id", number(user, "id"));
        order.addProperty("addr_id", number(address, "id"));
        order.addProperty("recive_name", text(address, "recive_name"));
        order.addProperty("phone", text(address, "phone"));
        order.addProperty("address", text(address, "area_name") + text(address, "city_name") + text(address, "district_name") + text(address, "address"));
        order.addProperty("create_time", now());
        order.addProperty("update_time", now());
        s.insert("orders", order);
        order.addProperty("order_no", "QS" + now().replaceAll("\\D", "").substring(0, 8) + String.format("%04d", number(order, "id")));
        for (JsonElement item : lines) {
            JsonObject line = item.getAsJsonObject().deepCopy();
            line.addProperty("order_id", number(order, "id"));
            s.insert("orderLines", line);
            for (JsonObject row : mine(s, "carts", user)) {
                if (row.get("product_id").equals(line.get("product_id")) && row.get("type").equals(line.get("type"))) {
                    s.table("carts").remove(row);
                }
            }
        }
        JsonObject coupon = s.find("userCoupons", "id", text(order, "yhq_code_id"));
        if (coupon != null) {
            coupon.addProperty("status", 1);
        }
        return order;
    }

    /** The user's order of that id, else refused. */
    private static JsonObject order(ShopServer s, JsonObject user, String id) {
        JsonObject order = s.find("orders", "id", id);
        if (order == null || number(order, "user_id") != number(user, "id")) {
            throw fail("订单不存在");
        }
        return order;
    }

    /** An order as SubmitOrderVo reads it: every field, its lines and its address. */
    static JsonObject vo(ShopServer s, JsonObject order) {
        JsonObject vo = GSON.fromJson(ORDER, JsonObject.class);
        for (String field : order.keySet()) {
            vo.add(field, order.get(field));
        }
        vo.add("orderDetails", UserPaths.list(s.where("orderLines", "order_id", number(order, "id"))));
        vo.add("userAaddress", s.find("addresses", "id", text(order, "addr_id")));
        vo.addProperty("address_id", number(order, "addr_id"));
        if (!vo.has("yhdetailsList")) {
            vo.add("yhdetailsList", new JsonArray());
        }
        return vo;
    }

    private static boolean inList(JsonObject order, int type) {
        int od = number(order, "od_status");
        boolean open = od == 0 && number(order, "pay_status") == 1;
        switch (type) {
            case WAIT_PAY:
                return od == 0 && number(order, "pay_status") == 0;
            case WAIT_SEND:
                return open && number(order, "send_status") == 0;
            case WAIT_RECEIVE:
                return open && number(order, "send_status") == 1;
            case COMPLETE:
                return od >= 3;
            default:
                return true;
        }
    }

    /** What paying an order takes: the balance (way 1) or the integral (way 2); a points order takes its integral and freight. */
    private static double[] cost(JsonObject order, int way) {
        boolean points = number(order, "deal_type") == 1;
        return new double[]{points || way == 1 ? dbl(order, "price") : 0,
                points ? number(order, "product_integral") : way == 2 ? number(order, "integral") : 0};
    }

    /**
     * Refuses a payment the user can't make: no pay password set, a wrong one, too little balance or
     * integral. The app compares the typed pay password with the session's on the phone; a payPwd
     * sent here is checked as well.
     */
    private static void payable(ShopServer.Call c, JsonObject user, JsonObject order, int way) {
        UserPaths.checkPayPwd(user, c.str("payPwd").isEmpty() ? text(user, "payPwd") : c.str("payPwd"));
        if (number(order, "pay_status") != 0 || number(order, "od_status") != 0) {
            throw fail("订单不能支付");
        }
        double[] cost = cost(order, way);
        if (dbl(user, "money") < cost[0]) {
            throw fail("余额不足");
        }
        if (number(user, "integral") < cost[1]) {
            throw fail("积分不足");
        }
    }

    /** Debits the user, moves the order on to sending and raises the grade a VIP order buys. */
    private static void pay(ShopServer s, JsonObject user, JsonObject order, int way) {
        double[] cost = cost(order, way);
        MoneyPaths.spend(s, user, cost[0], 4);
        MoneyPaths.spendPoints(s, user, (int) cost[1], 4);
        order.addProperty("pay_status", 1);
        order.addProperty("pay_type", way);
        order.addProperty("pay_time", now());
        order.addProperty("payed_money", cost[0]);
        order.addProperty("payed_integral", cost[1]);
        JsonObject grade = s.find("vipGrades", "id", text(order, "vip_grade_id"));
        if (number(order, "is_vip_order") == 1 && grade != null && number(grade, "vip_level") > number(user, "user_level")) {
            user.addProperty("user_level", number(grade, "vip_level"));
        }
    }

    private static JsonObject returned(ShopServer s, JsonObject user, String id) {
        JsonObject back = s.find("returns", "id", id);
        if (back == null || number(back, "user_id") != number(user, "id")) {
            throw fail("售后单不存在");
        }
        return back;
    }

    /** A return as ReturnOrderVo reads it, with its order line. */
    private static JsonObject returnVo(ShopServer s, JsonObject back) {
        JsonObject vo = back.deepCopy();
        vo.add("orderDetail", s.find("orderLines", "id", text(back, "line_id")));
        return vo;
    }
}
