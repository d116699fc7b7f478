/*
 * Backend stand-in, money area: product catalogue, WeChat orders (Charge/wechat/create hands an
 * order; nothing is credited until BackendServer.markOrderPaid(transaction_token), then
 * Charge/wechat/query credits the product once and answers order_status 1 with the new balances), VIP details (also as
 * PrimeDetailResponse, getAllDetailsV2) and packages, daily tasks, match-score redeem (score for gems), report rewards, rebuy and operation credits.
 * Product ids: gems_60/gems_300/gems_980 (gems), supmsg_1/supmsg_5 (super messages),
 * vip_week/vip_month (VIP days), offer_450 (the limited-time offer that pushOffer pushes, type 105).
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.ApiError;
import static stubs.backend.BackendServer.FAILED;
import static stubs.backend.BackendServer.FORBIDDEN;
import static stubs.backend.BackendServer.o;

final class MoneyApi {

    /** product_id, kind (gems|super_message|vip_days|offer: gems sold only in the limited-time offer|unban), amount, price in yuan */
    static final List<Object[]> PRODUCTS = Arrays.asList(
            new Object[]{"gems_60", "gems", 60, 6.0}, new Object[]{"gems_300", "gems", 300, 30.0},
            new Object[]{"gems_980", "gems", 980, 98.0}, new Object[]{"supmsg_1", "super_message", 1, 3.0},
            new Object[]{"supmsg_5", "super_message", 5, 12.0}, new Object[]{"vip_week", "vip_days", 7, 18.0},
            new Object[]{"vip_month", "vip_days", 30, 48.0}, new Object[]{"offer_450", "offer", 450, 30.0},
            new Object[]{"unban_1", "unban", 1, 6.0});
    /** name, match_score cost, gems gained, max redeem times a day */
    static final List<Object[]> SCORE_PRODUCTS = Arrays.asList(new Object[]{"score_100", 100, 10, 5}, new Object[]{"score_600", 600, 50, 2});
    /** DAILY_LOGIN_GEMS: the streak's day 1 (the only day served), which the app's calendar shows as 50 */
    static final int VIP_DAILY_GEMS = 20, DAILY_LOGIN_GEMS = 50, FIRST_MATCH_GEMS = 10, REPORT_REWARD_GEMS = 10;

    private MoneyApi() {
    }

    static Object[] product(String id) {
        for (Object[] p : PRODUCTS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        throw new ApiError(FAILED, "no such product " + id);
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("Store/getAllProducts", r -> {
            r.user();
            return o("super_message", coinProducts("super_message"), "pay_to_unban", coinProducts("unban"),
                    "match_duration", coinProducts("match_duration"), "match_times", coinProducts("match_times"),
                    "sugars", o("products", gemProducts()));
        });
        s.route("Store/getSuperMessages", r -> {
            r.user();
            return coinProducts("super_message");
        });
        s.route("Charge/wechat/create", r -> {
            Store.User u = r.user();
            Object[] p = product(r.need("product_id"));
            Store.Order order = new Store.Order(BackendServer.randomToken("wxo-"), u.id, (String) p[0], (Integer) p[2]);
            st.orders.put(order.transactionToken, order);
            return o("order_info", o("transaction_token", order.transactionToken, "product_id", p[0]),
                    "purchase_info", o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stub-partner",
                            "prepayid", "prepay-" + order.transactionToken, "package", "Sign=WXPay",
                            "noncestr", BackendServer.randomToken(""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                            "sign", "stub-sign"));
        });
        s.route("Charge/wechat/query", r -> {
            Store.User u = r.user();
            Store.Order order = st.orders.get(r.need("transaction_token"));
            if (order == null || order.userId != u.id) {
                throw new ApiError(FAILED, "no such order");
            }
            if (order.paid && !order.credited) {
                order.credited = true;
                String kind = (String) product(order.productId)[1];
                if (kind.equals("gems") || kind.equals("offer")) {
                    u.money += order.gems;
                } else if (kind.equals("super_message")) {
                    u.superMessage += order.gems;
                } else if (kind.equals("unban")) {
                    u.unbanCredits += order.gems;
                } else {
                    long now = System.currentTimeMillis() / 1000;
                    u.vipEndAt = Math.max(now, u.vipEndAt) + order.gems * 86400L;
                    u.isVip = true;
                }
            }
            return o("money", u.money, "super_message", u.superMessage, "order_status", order.paid ? 1 : 0);
        });
        s.route("Subscription/Active/get", r -> {
            Store.User u = r.user();
            vipCheck(u);
            List<JsonObject> l = new ArrayList<>();
            if (u.isVip) {
                l.add(o("name", "VIP", "end_at", u.vipEndAt));
            }
            return o("list", l, "super_message", u.superMessage);
        });
        s.route("Subscription/VIP/getDetails", r -> vipDetails(r.user()));
        s.route("Subscription/VIP/getAllDetails", r -> vipDetails(r.user()));
        s.route("Subscription/VIP/getAllDetailsV2", r -> primeDetails(r.user()));
        s.route("Subscription/RemindMe/set", r -> {
            r.user().primeRemind = r.bool("remind_me");
            return null;
        });
        s.route("Subscription/VIP/GemPackage/get", r -> {
            Store.User u = r.user();
            vipCheck(u);
            boolean reclaimed = u.reclaimedTasks.contains("vip_gems:" + LocalDate.now());
            return o("amount", VIP_DAILY_GEMS, "canReclaimed", u.isVip && !reclaimed, "reclaimed", reclaimed);
        });
        s.route("Subscription/VIP/GenderPackage/reclaim", r -> {
            Store.User u = r.user();
            vipCheck(u);
            if (!u.isVip) {
                throw new ApiError(FORBIDDEN, "VIP only");
            }
            if (!u.reclaimedTasks.add("vip_gems:" + LocalDate.now())) {
                throw new ApiError(FAILED, "already reclaimed today");
            }
            u.money += VIP_DAILY_GEMS;
            u.matchTimes += 10;
            return o("reclaimed_times", 10, "match_times", u.matchTimes, "reclaimed_minute", 0, "match_duration", u.matchDuration);
        });
        s.route("DailyTasks/indexV2", r -> dailyTasks(r.user()));
        s.route("DailyTasks/remindMe", r -> {
            r.user().dailyRemind = r.bool("enabled");
            return null;
        });
        s.route("DailyTasks/reclaim", r -> {
            Store.User u = r.user();
            String task = r.need("task_name");
            String status = taskStatus(u, task);
            if (!"completed".equals(status)) {
                throw new ApiError(FAILED, "task " + task + " is " + status);
            }
            u.reclaimedTasks.add(task + ":" + LocalDate.now());
            u.money += taskReward(task);
            return o("user", st.me(u));
        });
        s.route("MatchScore/getRedeemProducts", r -> {
            r.user();
            List<JsonObject> l = new ArrayList<>();
            for (Object[] p : SCORE_PRODUCTS) {
                l.add(o("name", p[0], "match_score", p[1], "gems", p[2], "max_redeem_times", p[3]));
            }
            return o("products", l);
        });
        s.route("MatchScore/redeemGemsWithMatchScore", r -> {
            Store.User u = r.user();
            String name = r.need("product_name");
            for (Object[] p : SCORE_PRODUCTS) {
                if (p[0].equals(name)) {
                    String key = "score:" + name + ":" + LocalDate.now();
                    long used = u.reclaimedTasks.stream().filter(k -> k.startsWith(key)).count();
                    if (used >= (Integer) p[3]) {
                        throw new ApiError(FORBIDDEN, "redeem limit reached");
                    }
                    if (u.score < (Integer) p[1]) {
                        throw new ApiError(FORBIDDEN, "not enough match score");
                    }
                    u.score -= (Integer) p[1];
                    u.money += (Integer) p[2];
                    u.reclaimedTasks.add(key + ":" + used);
                    return o("match_score", u.score, "money", u.money);
                }
            }
            throw new ApiError(FAILED, "no such product " + name);
        });
        s.route("Report/notReceivedIds", r -> {
            Store.User u = r.user();
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < st.records.size(); i++) {
                Store.Record rec = st.records.get(i);
                if (rec.userId == u.id && rec.kind.endsWith("report") && !u.reclaimedTasks.contains("report_reward:" + i)) {
                    ids.add((long) i);
                }
            }
            return o("ids", ids);
        });
        s.route("Report/getReward", r -> {
            Store.User u = r.user();
            int i = (int) r.lng("report_reward_id");
            if (i < 0 || i >= st.records.size() || st.records.get(i).userId != u.id || !st.records.get(i).kind.endsWith("report")) {
                throw new ApiError(FAILED, "no such report reward");
            }
            boolean fresh = u.reclaimedTasks.add("report_reward:" + i);
            if (fresh) {
                u.money += REPORT_REWARD_GEMS;
            }
            return o("res", fresh ? 1 : 0, "money", u.money, "score", u.score, "notice_msg", fresh ? "Thanks for your report" : "");
        });
        s.route("GemRebuy/index", r -> {
            Store.User u = r.user();
            return o("start_date", LocalDate.now().toString(), "end_date", LocalDate.now().plusDays(7).toString(),
                    "progress_bar", Math.min(1f, u.matchTimes / 10f), "match_times", String.valueOf(u.matchTimes),
                    "match_gems", Arrays.asList(o("matches", 10, "gems", 10), o("matches", 50, "gems", 60)));
        });
        s.route("OperationCredit/records", r -> {
            Store.User u = r.user();
            List<JsonObject> records = new ArrayList<>();
            int amount = 0;
            for (Map.Entry<String, Integer> day : st.income(u, (int) r.lng("timezone")).entrySet()) {
                records.add(o("day", day.getKey(), "amount", String.valueOf(day.getValue())));
                amount += day.getValue();
            }
            return o("amount", String.valueOf(amount), "records", records, "rewards", new ArrayList<>());
        });
    }

    private static List<JsonObject> gemProducts() {
        List<JsonObject> l = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            if (p[1].equals("gems")) {
                l.add(o("product_id", p[0], "gemcount", p[2], "original_gemcount", p[2], "extra_gemcount", 0,
                        "dollar_price", p[3], "price", String.valueOf(p[3]), "price_unit", "CNY", "hot", 0, "best", 0,
                        "one_life", 0, "discount", "", "icon", "", "icon_small", ""));
            }
        }
        return l;
    }

    private static JsonObject coinProducts(String kind) {
        List<JsonObject> l = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            if (p[1].equals(kind)) {
                l.add(o("store_product_id", p[0], "price", p[3], "is_default", l.isEmpty() ? 1 : 0, "is_hot", 0,
                        "quota", p[2], "title", p[2] + " " + kind.replace('_', ' '), "discount", ""));
            }
        }
        return o("products", l, "timestamp", System.currentTimeMillis() / 1000);
    }

    /** LimitTimeProductInfo of the offer product: 300 gems plus 150 extra for the price of 300. */
    static void pushOffer(BackendServer s, Store.User u, int countdownSeconds) {
        Object[] p = product("offer_450");
        s.push(u, 105, o("product_id", p[0], "dollar_price", p[3], "discount", "50% OFF", "countdown", countdownSeconds,
                "original_gemcount", 300, "extra_gemcount", (Integer) p[2] - 300), "Limited-time offer", "450 gems for 30 yuan");
    }

    static void vipCheck(Store.User u) {
        if (u.isVip && u.vipEndAt * 1000 < System.currentTimeMillis()) {
            u.isVip = false;
        }
    }

    private static JsonObject vipDetails(Store.User u) {
        vipCheck(u);
        List<JsonObject> products = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            if (p[1].equals("vip_days")) {
                products.add(o("product_id", p[0], "product_price_usd", String.valueOf(p[3]),
                        "is_default", products.isEmpty() ? 1 : 0, "period", p[2], "discount", ""));
            }
        }
        return o("preferred_regions", o("current_region", "CN", "region_list", new String[]{"CN", "US"}),
                "total_gems", VIP_DAILY_GEMS * 30, "header_text", "VIP", "product_id", "vip_month",
                "description", new Object[0], "product_price_usd", "48.0", "has_free_trial", false,
                "can_free_trial", false, "button_buy", "Buy", "product_desc", "30 days VIP", "has_better", false,
                "products", products, "store_prime_product_id", "vip_month");
    }

    /** PrimeDetailResponse: the VIP plans, the description pages and the user's current VIP state. */
    private static JsonObject primeDetails(Store.User u) {
        vipCheck(u);
        List<JsonObject> products = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            if (p[1].equals("vip_days")) {
                int days = (Integer) p[2];
                products.add(o("product_id", p[0], "price_usd", String.valueOf(p[3]), "is_default", products.isEmpty(),
                        "week", days % 7 == 0 ? days / 7 : 0, "month", days / 30, "desc", days + " days VIP", "discount", ""));
            }
        }
        boolean reclaimed = u.reclaimedTasks.contains("vip_gems:" + LocalDate.now());
        return o("products", products,
                "description", Arrays.asList(o("title", "Daily gems", "body", "VIPs claim " + VIP_DAILY_GEMS + " gems every day", "image", ""),
                        o("title", "More matches", "body", "10 extra matches with each claim", "image", "")),
                "current_state", o("cost_type", 0, "remind_me", u.primeRemind, "reclaimed", reclaimed,
                        "button", u.isVip ? "Claim " + VIP_DAILY_GEMS + " gems" : "", "vip_end_at", u.isVip ? u.vipEndAt : 0));
    }

    private static int taskReward(String task) {
        return task.equals("first_match") ? FIRST_MATCH_GEMS : DAILY_LOGIN_GEMS;
    }

    private static String taskStatus(Store.User u, String task) {
        if (u.reclaimedTasks.contains(task + ":" + LocalDate.now())) {
            return "reclaimed";
        }
        if (task.equals("rowdays") || task.equals("daily_login")) {
            return "completed";
        }
        if (task.equals("first_match")) {
            return u.matchTimes > 0 ? "completed" : "unfinished";
        }
        return "unknown";
    }

    private static JsonObject dailyTasks(Store.User u) {
        JsonObject rowdays = o("day_streak", 1, "status", taskStatus(u, "rowdays"),
                "reward", o("amount", DAILY_LOGIN_GEMS, "day", 1, "type", "gem"));
        JsonObject firstMatch = o("name", "first_match", "status", taskStatus(u, "first_match"), "target", "1",
                "title", "Make your first match today", "reward", o("amount", FIRST_MATCH_GEMS, "day", 1, "type", "gem"));
        return o("remind_me", u.dailyRemind, "tasks", o("rowdays", rowdays,
                "groups", Arrays.asList(o("group_tile", "Daily", "list", Arrays.asList(firstMatch)))));
    }
}
