// Stand-in for the app's API server (not part of the project): the account endpoints under /v3/v1/
// (user info, candy and VIP, gifts, tips, backpack, recharge orders, sign-in, red packets, missions,
// intimacy, follows, chat ratings, OSS credentials, spending, earnings and withdrawal details, recharge
// records), each computed from the AccountStore and the
// request. Codes: 1 ok, 4009 not enough candy, 4077 already received, 400 bad parameter, 404 unknown id.
// Orders stay unpaid: get-recharge-by-order-no answers code 1 only for an order a test marked paid.
package com.branolio.standin;

import com.branolio.standin.StandInServer.Call;
import com.branolio.standin.StandInServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

final class AccountEndpoints {
    static final int CODE_NOT_ENOUGH_CANDY = 4009;
    static final int CODE_ALREADY_RECEIVED = 4077;

    private final AccountStore store;
    private final AtomicInteger stsSeq = new AtomicInteger();
    private final AtomicInteger loginSeq = new AtomicInteger();

    private AccountEndpoints(AccountStore store) {
        this.store = store;
    }

    static void register(StandInServer server, AccountStore store) {
        final AccountEndpoints a = new AccountEndpoints(store);
        server.register("v1/account/get-user-info", a::userInfo);
        server.register("v1/account/get-diamond-and-vip-status", a::diamondVip);
        server.register("v1/gift-event/get-list", a::giftList);
        server.register("v1/gift/consume", a::consume);
        server.register("v1/gift/send-red-envelope", a::sendRedEnvelope);
        server.register("v1/gift-event/backpack", a::backpack);
        server.register("v1/recharge-diamond/get-recharge-type", a::rechargeTypes);
        for (String kind : new String[]{"diamond", "vip", "s-vip"}) {
            server.register("v1/recharge-" + kind + "/get-pay-type", a::payTypes);
            server.register("v1/recharge-" + kind + "/get-preorder", call -> a.preorder(call, kind));
        }
        server.register("v1/first-recharge/get-preorder", call -> a.preorder(call, "first-recharge"));
        server.register("v1/first-recharge/page-info", a::firstRechargeInfo);
        server.register("v1/recharge/get-recharge-by-order-no", a::orderStatus);
        server.register("v1/daily-sign/sign-info", a::signInfo);
        server.register("v1/daily-sign/sign-in", a::signIn);
        server.register("v1/daily-sign/update-sign-remind", a::signRemind);
        server.register("v1/red-envelope/get-red-envelope", a::openRedPacket);
        server.register("v1/red-envelope/get-red-envelope-by-id", a::redPacketById);
        server.register("v1/customer/get-chat-reward", a::chatReward);
        server.register("v1/mission/get-rewards", a::missionReward);
        server.register("v1/customer/get-intimacy-data", a::intimacy);
        server.register("v1/customer/focus-anchor", call -> a.follow(call, "anchor_account_id", true));
        server.register("v1/anchor/focus-customer", call -> a.follow(call, "customer_account_id", false));
        server.register("v1/evaluation/add-evaluation-for-chat", a::evaluate);
        server.register("v1/external/sts-server", a::sts);
        server.register("v1/account/speding-detail", a::spending);
        server.register("v1/account/earnings-detail", call -> a.entries(call, store.earnings(), false));
        server.register("v1/account/withdrawal-detail", call -> a.entries(call, store.withdrawals(), true));
        server.register("v1/recharge/get-list", a::rechargeRecords);
        server.register("v1/constant/after-login", a::afterLogin);
    }

    private static Reply bad(String msg) {
        return Reply.fail(StandInServer.CODE_BAD_REQUEST, msg);
    }

    private static Reply notFound(String msg) {
        return Reply.fail(StandInServer.CODE_NOT_FOUND, msg);
    }

    /** A whole number from 1 up, or -1. */
    private static int positive(String s) {
        try {
            int v = Integer.parseInt(s.trim());
            return v >= 1 ? v : -1;
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    Reply userInfo(Call call) {
        AccountStore.Person p = store.self();
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (store) {
            m.put("id", p.id);
            m.put("accountId", p.id);
            m.put("userId", p.id);
            m.put("nickname", p.nickname);
            m.put("gender", p.gender);
            m.put("imageUrl", call.url(p.imageUrl));
            m.put("imId", p.imId);
            m.put("candyAmount", p.candyAmount);
            m.put("giftCandyAmount", p.giftCandyAmount);
            m.put("vipStatus", p.vipStatus);
            m.put("isRecharged", store.hasRecharged());
            m.put("signStatus", store.signedToday());
            m.put("deviceNo", call.param("device_no"));
        }
        return Reply.ok(m);
    }

    Reply diamondVip(Call call) {
        String accountId = call.text("account_id");
        if (!accountId.isEmpty() && !accountId.equals(store.self().id)) return notFound("用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (store) {
            m.put("vipStatus", store.self().vipStatus);
            m.put("diamondAmount", store.self().candyAmount);
            m.put("giftDiamondAmount", store.self().giftCandyAmount);
        }
        return Reply.ok(m);
    }

    private Map<String, Object> gift(Call call, AccountStore.Gift g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("imageUrl", call.url(g.imageUrl));
        m.put("candyCost", g.candyCost);
        m.put("sort", g.sort);
        // the same gift under GiftModel's names
        m.put("giftName", g.name);
        m.put("giftAmount", String.valueOf(g.candyCost));
        return m;
    }

    Reply giftList(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (AccountStore.Gift g : store.gifts()) out.add(gift(call, g));
        return Reply.ok(out);
    }

    /**
     * Sends event_id (a backpack item, used up one by one, or a catalogue gift paid in candy) to the anchor.
     * A gift the backpack holds is taken from the backpack (its tab sends the gift's id).
     */
    Reply consume(Call call) {
        String anchorId = call.text("anchor_account_id");
        String eventId = call.text("event_id");
        if (anchorId.isEmpty()) return bad("缺少参数 anchor_account_id");
        if (eventId.isEmpty()) return bad("缺少参数 event_id");
        String amountText = call.text("gift_amount");
        int amount = amountText.isEmpty() ? 1 : positive(amountText);
        if (amount < 1) return bad("参数 gift_amount 无效");
        if (store.person(anchorId) == null) return notFound("主播不存在");
        synchronized (store) {
            AccountStore.BackpackItem item = store.backpackItem(eventId);
            if (item == null) item = store.backpackItemOfGift(eventId);
            if (item != null) {
                if (item.amount < amount) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "背包礼物数量不足");
                item.amount -= amount;
                AccountStore.Gift g = store.gift(item.giftId);
                store.recordSent(new AccountStore.Sent(anchorId, item.giftId, amount,
                        g == null ? 0 : g.candyCost * amount));
                return Reply.ok("赠送成功", null);
            }
            AccountStore.Gift g = store.gift(eventId);
            if (g == null) return notFound("礼物不存在");
            int cost = g.candyCost * amount;
            if (!store.debit(cost)) return Reply.fail(CODE_NOT_ENOUGH_CANDY, "花豆不足，请充值");
            store.recordSent(new AccountStore.Sent(anchorId, eventId, amount, cost));
        }
        return Reply.ok("赠送成功", null);
    }

    Reply sendRedEnvelope(Call call) {
        String anchorId = call.text("anchor_account_id");
        if (anchorId.isEmpty()) return bad("缺少参数 anchor_account_id");
        int amount = positive(call.text("red_envelope"));
        if (amount < 1) return bad("参数 red_envelope 无效");
        String accountId = call.text("account_id");
        if (!accountId.isEmpty() && !accountId.equals(store.self().id)) return notFound("用户不存在");
        if (store.person(anchorId) == null) return notFound("主播不存在");
        synchronized (store) {
            if (!store.debit(amount)) return Reply.fail(CODE_NOT_ENOUGH_CANDY, "花豆不足，请充值");
            store.recordSent(new AccountStore.Sent(anchorId, null, 1, amount));
        }
        return Reply.ok("打赏成功", null);
    }

    Reply backpack(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (AccountStore.BackpackItem b : store.backpack()) {
                AccountStore.Gift g = store.gift(b.giftId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.id);
                m.put("giftId", b.giftId);
                m.put("name", g == null ? "" : g.name);
                m.put("imageUrl", g == null ? "" : call.url(g.imageUrl));
                m.put("candyCost", g == null ? 0 : g.candyCost);
                m.put("amount", b.amount);
                m.put("remark", b.remark);
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    Reply rechargeTypes(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (AccountStore.RechargeType t : store.rechargeTypes()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("title", t.title);
            m.put("price", t.price);
            out.add(m);
        }
        return Reply.ok(out);
    }

    Reply payTypes(Call call) {
        return Reply.ok(store.payTypes());
    }

    /** Creates an unpaid order and answers what the pay type's client hand-off needs. */
    Reply preorder(Call call, String kind) {
        String payType = call.text("pay_type");
        String typeId = call.text("type_id");
        if (payType.isEmpty()) return bad("缺少参数 pay_type");
        if (typeId.isEmpty()) return bad("缺少参数 type_id");
        if ("diamond".equals(kind)) {
            boolean known = false;
            for (AccountStore.RechargeType t : store.rechargeTypes()) known |= t.id.equals(typeId);
            if (!known) return notFound("充值档位不存在");
        }
        if ("first-recharge".equals(kind)) {
            boolean known = false;
            for (AccountStore.FirstRecharge f : store.firstRecharge()) known |= f.id.equals(typeId);
            if (!known) return notFound("首充礼包不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        switch (payType) {
            case "alipay": {
                AccountStore.Order o = store.createOrder(kind, payType, typeId);
                // The order string carries a fixed sign and app_id, so the Alipay SDK cannot pay
                // it. A real Alipay app order string is signed with the merchant's private key.
                data.put("pay", "app_id=standin&biz_content=%7B%22out_trade_no%22%3A%22" + o.orderNo + "%22%7D&sign=standin");
                data.put("orderNo", o.orderNo);
                break;
            }
            case "wxpay_sdk": {
                AccountStore.Order o = store.createOrder(kind, payType, typeId);
                data.put("appid", "wxstandin");
                data.put("partnerid", "1900000109");
                // The prepay id, nonce and sign are made up here, so the WeChat Pay SDK rejects
                // the request. WeChat Pay expects a prepay id issued by WeChat and a sign computed
                // over these fields.
                data.put("prepayid", "wx" + o.orderNo);
                data.put("package", "Sign=WXPay");
                data.put("noncestr", Integer.toHexString(o.orderNo.hashCode()));
                data.put("timestamp", String.valueOf(o.createdAt / 1000));
                data.put("sign", "standin");
                data.put("orderNo", o.orderNo);
                break;
            }
            case "appletspay": {
                AccountStore.Order o = store.createOrder(kind, payType, typeId);
                data.put("appid", "wxstandin");
                data.put("userName", "gh_standin");
                data.put("path", "pages/pay/pay?order_no=" + o.orderNo);
                data.put("order_no", o.orderNo);
                break;
            }
            default:
                return bad("不支持的支付方式");
        }
        return Reply.ok(data);
    }

    Reply firstRechargeInfo(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (AccountStore.FirstRecharge f : store.firstRecharge()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.id);
            m.put("title", f.title);
            List<Map<String, Object>> rewards = new ArrayList<>();
            if (f.reward != null) {
                for (AccountStore.Reward r : f.reward) {
                    Map<String, Object> rm = new LinkedHashMap<>();
                    rm.put("imageUrl", call.url(r.imageUrl));
                    rm.put("name", r.name);
                    rm.put("number", r.number);
                    rm.put("type", r.type);
                    rewards.add(rm);
                }
            }
            m.put("reward", rewards);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Code 1 only for a paid order; an unpaid one answers 0. */
    Reply orderStatus(Call call) {
        String orderNo = call.text("order_no");
        if (orderNo.isEmpty()) return bad("缺少参数 order_no");
        AccountStore.Order o = store.order(orderNo);
        if (o == null) return notFound("订单不存在");
        if (!o.isPaid()) return Reply.fail(0, "订单未支付");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("status", 1);
        return Reply.ok("支付成功", m);
    }

    Reply signInfo(Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (store) {
            int days = store.continuousDays();
            boolean signedToday = store.signedToday();
            List<AccountStore.SignReward> rewards = store.signRewards();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < rewards.size(); i++) {
                AccountStore.SignReward r = rewards.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", r.title);
                item.put("day", r.day);
                item.put("signStatus", i < days);
                // 1 = today's cell (signed or to sign), 0 = another day
                item.put("signType", i == (signedToday ? days - 1 : days) ? 1 : 0);
                // 1 = the wide last cell (the 7th day) of the sign-in sheet
                item.put("itemType", i == 6 ? 1 : 0);
                Map<String, Object> reward = new LinkedHashMap<>();
                reward.put("title", r.candy + "花豆");
                reward.put("imageUrl", call.url(r.imageUrl));
                item.put("reward", reward);
                list.add(item);
            }
            m.put("continuousDays", days);
            m.put("signRemind", store.signRemind());
            m.put("moreDays", Math.max(0, rewards.size() - days));
            m.put("list", list);
        }
        return Reply.ok(m);
    }

    Reply signIn(Call call) {
        AccountStore.SignReward reward;
        int days;
        synchronized (store) {
            reward = store.signIn();
            if (reward == null) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "今天已经签到过了");
            days = store.continuousDays();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("continuousDays", days);
        m.put("reward", reward.candy + "花豆");
        return Reply.ok("签到成功", m);
    }

    Reply signRemind(Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signRemind", store.toggleSignRemind());
        return Reply.ok(m);
    }

    private Map<String, Object> redModel(Call call, AccountStore.RedPacket r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("fromTask", r.fromTask);
        m.put("imageUrl", call.url(r.imageUrl));
        m.put("nickname", r.nickname);
        m.put("remark", r.remark);
        m.put("candyAmount", r.candyAmount);
        return m;
    }

    /** Credits the red packet once; a second open answers 4077. */
    Reply openRedPacket(Call call) {
        String id = call.text("red_envelope_id");
        if (id.isEmpty()) return bad("缺少参数 red_envelope_id");
        AccountStore.RedPacket r = store.redPacket(id);
        if (r == null) return notFound("红包不存在");
        synchronized (store) {
            if (!store.claim("red:" + r.id)) return Reply.fail(CODE_ALREADY_RECEIVED, "红包已领取");
            store.credit(positive(r.candyAmount) > 0 ? positive(r.candyAmount) : 0);
        }
        return Reply.ok("领取成功", null);
    }

    Reply redPacketById(Call call) {
        String id = call.text("red_envelope_id");
        if (id.isEmpty()) return bad("缺少参数 red_envelope_id");
        AccountStore.RedPacket r = store.redPacket(id);
        if (r == null) return notFound("红包不存在");
        return Reply.ok(redModel(call, r));
    }

    /** The first-chat reward (mission 401), credited once; the reply is the opened red packet, a second claim 4077. */
    Reply chatReward(Call call) {
        AccountStore.Mission m = store.mission("401");
        if (m == null) return notFound("暂无红包");
        synchronized (store) {
            if (!store.claim("mission:" + m.id)) return Reply.fail(CODE_ALREADY_RECEIVED, "奖励已领取");
            store.credit(m.candy);
        }
        AccountStore.RedPacket r = new AccountStore.RedPacket();
        r.id = m.id;
        r.fromTask = 1;
        r.candyAmount = String.valueOf(m.candy);
        r.nickname = "官方客服";
        r.remark = m.title;
        r.imageUrl = "static/img/avatar-service.png";
        return Reply.ok("领取成功", redModel(call, r));
    }

    /** A mission's reward (or a task red packet's, by its id), credited once. */
    Reply missionReward(Call call) {
        String id = call.text("mission_id");
        if (id.isEmpty()) return bad("缺少参数 mission_id");
        AccountStore.Mission m = store.mission(id);
        AccountStore.RedPacket r = m == null ? store.redPacket(id) : null;
        if (m == null && (r == null || r.fromTask != 1)) return notFound("任务不存在");
        synchronized (store) {
            String key = m != null ? "mission:" + m.id : "red:" + r.id;
            if (!store.claim(key)) return Reply.fail(CODE_ALREADY_RECEIVED, "奖励已领取");
            store.credit(m != null ? m.candy : Math.max(0, positive(r.candyAmount)));
        }
        return Reply.ok("领取成功", null);
    }

    /**
     * Intimacy = candy sent to the anchor; a level every 100 (text) and every 500 (video).
     * intimacyLevelText / intimacyLevelVideo are 1 once free text chat (100) / free video (500) is unlocked.
     */
    Reply intimacy(Call call) {
        String aid = call.text("aid");
        if (aid.isEmpty()) return bad("缺少参数 aid");
        if (store.person(aid) == null) return notFound("主播不存在");
        int intimacy = store.candySentTo(aid);
        int textLevel = intimacy / 100;
        int videoLevel = intimacy / 500;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("freeVideoTime", videoLevel * 60);
        m.put("intimacy", intimacy);
        m.put("intimacyLevelText", Math.min(1, textLevel));
        m.put("intimacyLevelTextNum", (textLevel + 1) * 100 - intimacy);
        m.put("intimacyLevelVideo", Math.min(1, videoLevel));
        m.put("intimacyLevelVideoNum", (videoLevel + 1) * 500 - intimacy);
        m.put("intimacyLevelTextRemind", "再送" + ((textLevel + 1) * 100 - intimacy) + "花豆的礼物升级");
        m.put("nextLevelIntimacy", (textLevel + 1) * 100);
        return Reply.ok(m);
    }

    /** focus-anchor follows, focus-customer unfollows; the reply carries the new focusStatus. */
    Reply follow(Call call, String otherParam, boolean following) {
        String accountId = call.text("account_id");
        String other = call.text(otherParam);
        if (accountId.isEmpty()) return bad("缺少参数 account_id");
        if (other.isEmpty()) return bad("缺少参数 " + otherParam);
        if (store.person(accountId) == null || store.person(other) == null) return notFound("用户不存在");
        if (accountId.equals(other)) return bad("不能关注自己");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("focusStatus", store.setFollowing(accountId, other, following));
        return Reply.ok(following ? "关注成功" : "已取消关注", m);
    }

    /** Stores a chat rating: star 1-5 and at least one label are required. */
    Reply evaluate(Call call) {
        double star; // sent as the rating bar's value, e.g. "4.0"
        try {
            star = Double.parseDouble(call.text("star"));
        } catch (NumberFormatException e) {
            star = 0;
        }
        if (star < 1 || star > 5) return bad("请选择评分");
        if (call.text("labels").isEmpty()) return bad("请选择标签");
        Map<String, String> e = new LinkedHashMap<>();
        for (String k : new String[]{"chat_id", "customer_id", "anchor_id", "star", "labels", "content"}) {
            e.put(k, call.text(k));
        }
        store.addEvaluation(e);
        return Reply.ok("评价成功", null);
    }

    /**
     * The data after login: the first call is the first login (3 free messages, 6 for a VIP, and a
     * free chat); the first-recharge packages while the account never recharged; the anchors as
     * today's recommendations; whether the account signed in today.
     */
    Reply afterLogin(Call call) {
        boolean first = loginSeq.incrementAndGet() == 1;
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (store) {
            AccountStore.Person self = store.self();
            m.put("freeChatChance", first ? 1 : 0);
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("status", first);
            login.put("vipStatus", self.vipStatus);
            login.put("freeMsgAmount", first ? (self.vipStatus > 0 ? 6 : 3) : 0);
            login.put("freeChatTime", 0);
            m.put("firstLogin", login);
            m.put("firstRechrage", store.hasRecharged() ? new ArrayList<>() : firstRechargeInfo(call).data);
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (AccountStore.Person p : store.anchors()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("imageUrl", call.url(p.imageUrl));
                r.put("nickname", p.nickname);
                recommend.add(r);
            }
            m.put("todayRecommend", recommend);
            m.put("signStatus", store.signedToday() ? 1 : 0);
        }
        return Reply.ok(m);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static Map<String, Object> line(String remark, String createTime, int amount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("remark", remark);
        m.put("createTime", createTime);
        m.put("amount", String.valueOf(amount));
        return m;
    }

    /** The gifts and tips the account sent, in the month filter_date ("yyyy-MM", optional) names; total in candy. */
    Reply spending(Call call) {
        String month = call.text("filter_date");
        List<Map<String, Object>> list = new ArrayList<>();
        int total = 0;
        for (AccountStore.Sent s : store.sent()) {
            String at = time(s.at);
            if (!at.startsWith(month)) continue;
            AccountStore.Gift g = s.giftId == null ? null : store.gift(s.giftId);
            list.add(line(g == null ? "打赏" : "赠送" + g.name + "x" + s.amount, at, s.candy));
            total += s.candy;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", total);
        m.put("list", list);
        return Reply.ok(m);
    }

    /** Earnings or withdrawals of the data in the month filter_date names; withdrawals also give totalCash (yuan, 10 candy each). */
    Reply entries(Call call, List<AccountStore.Entry> entries, boolean cash) {
        String month = call.text("filter_date");
        List<Map<String, Object>> list = new ArrayList<>();
        int total = 0;
        for (AccountStore.Entry e : entries) {
            if (!e.createTime.startsWith(month)) continue;
            list.add(line(e.remark, e.createTime, e.amount));
            total += e.amount;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", total);
        m.put("list", list);
        if (cash) m.put("totalCash", total / 10);
        return Reply.ok(m);
    }

    /** The paid recharge orders. */
    Reply rechargeRecords(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AccountStore.Order o : store.orders()) {
            if (!o.isPaid()) continue;
            int candy = 0;
            String title = o.kind;
            for (AccountStore.RechargeType t : store.rechargeTypes()) if (o.kind.equals("diamond") && t.id.equals(o.typeId)) { candy = t.candy; title = t.title; }
            for (AccountStore.FirstRecharge f : store.firstRecharge()) if (o.kind.equals("first-recharge") && f.id.equals(o.typeId)) { candy = f.candy; title = f.title; }
            if (o.kind.equals("vip")) title = "VIP";
            if (o.kind.equals("s-vip")) title = "SVIP";
            list.add(line("充值" + title + " " + o.orderNo, time(o.createdAt), candy));
        }
        return Reply.ok(list);
    }

    /** Temporary OSS credentials, answered without the envelope (StatusCode 200). */
    Reply sts(Call call) {
        if (call.text("type").isEmpty()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("StatusCode", 400);
            m.put("msg", "缺少参数 type");
            return Reply.raw(m);
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        int n = stsSeq.incrementAndGet();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("StatusCode", 200);
        // These keys and the token are made-up strings numbered per call, so OSS rejects requests
        // signed with them. Real temporary credentials come from the cloud's STS service.
        m.put("AccessKeyId", "STS.standin" + n);
        m.put("AccessKeySecret", "standin-secret-" + n);
        m.put("SecurityToken", "standin-token-" + n);
        m.put("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        m.put("msg", "ok");
        return Reply.raw(m);
    }
}
