// Stand-in for the app's API server (not part of the project): the state of the signed-in account,
// seeded from the data file: candy balance (paid + gift candy), VIP status, the gift catalogue, the
// backpack, recharge orders (kept unpaid: only markPaid, called by a test, pays one), the daily
// sign-in, red packets and mission rewards (each credited once), follows, gifts sent, chat ratings,
// and the earnings and withdrawals of the data.
package com.branolio.standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountStore {

    public static class Person {
        public String id;
        public String nickname;
        public String gender;
        public String imageUrl;
        public String imId;
        public int candyAmount;
        public int giftCandyAmount;
        public int vipStatus;
    }

    public static class Gift {
        public int id;
        public String name;
        public String imageUrl;
        public int candyCost;
        public int sort;
    }

    public static class BackpackItem {
        public String id;
        public String giftId;
        public int amount;
        public String remark;
    }

    public static class RechargeType {
        public String id;
        public String title;
        public String price;
        public int candy;
    }

    public static class PayType {
        public int payType;
        public String status;
        public String typeName;
    }

    public static class Reward {
        public String imageUrl;
        public String name;
        public int number;
        public int type;
    }

    public static class FirstRecharge {
        public String id;
        public String title;
        public int candy;
        public List<Reward> reward;
    }

    public static class SignReward {
        public String day;
        public String title;
        public int candy;
        public String imageUrl;
    }

    public static class RedPacket {
        public String id;
        public String candyAmount;
        public String nickname;
        public String remark;
        public String imageUrl;
        public int fromTask;
    }

    /** A line of the account's earnings or withdrawals (createTime "yyyy-MM-dd HH:mm:ss", amount in candy). */
    public static class Entry {
        public String remark;
        public String createTime;
        public int amount;
    }

    public static class Mission {
        public String id;
        public String title;
        public int candy;
    }

    /** A recharge order; kind is "diamond", "vip", "s-vip" or "first-recharge". */
    public static class Order {
        public final String orderNo;
        public final String kind;
        public final String payType;
        public final String typeId;
        public final long createdAt = System.currentTimeMillis();
        volatile boolean paid;

        Order(String orderNo, String kind, String payType, String typeId) {
            this.orderNo = orderNo;
            this.kind = kind;
            this.payType = payType;
            this.typeId = typeId;
        }

        public boolean isPaid() {
            return paid;
        }
    }

    /** A gift or tip that left the account. */
    public static class Sent {
        public final String toAccountId;
        /** Catalogue gift id, or null for a tip (red envelope). */
        public final String giftId;
        public final int amount;
        public final int candy;
        public final long at = System.currentTimeMillis();

        Sent(String toAccountId, String giftId, int amount, int candy) {
            this.toAccountId = toAccountId;
            this.giftId = giftId;
            this.amount = amount;
            this.candy = candy;
        }
    }

    private static class Data {
        Person account;
        List<Person> anchors;
        List<Gift> gifts;
        List<BackpackItem> backpack;
        List<RechargeType> recharge_types;
        List<PayType> pay_types;
        List<FirstRecharge> first_recharge;
        List<SignReward> sign_rewards;
        List<RedPacket> red_packets;
        List<Mission> missions;
        List<Entry> earnings;
        List<Entry> withdrawals;
    }

    private final Data data;
    private final Person self;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> claimed = new HashSet<>();
    private final Set<String> follows = new HashSet<>();
    private final List<Sent> sent = new ArrayList<>();
    private final List<Map<String, String>> evaluations = new ArrayList<>();
    private int orderSeq;
    private int signDays;
    private int lastSignDay = -1;
    private int signRemind = 1;

    private AccountStore(Data data) {
        this.data = data;
        this.self = data.account != null ? data.account : new Person();
        if (self.id == null) self.id = "10001";
        if (data.anchors == null) data.anchors = new ArrayList<>();
        if (data.gifts == null) data.gifts = new ArrayList<>();
        if (data.backpack == null) data.backpack = new ArrayList<>();
        if (data.recharge_types == null) data.recharge_types = new ArrayList<>();
        if (data.pay_types == null) data.pay_types = new ArrayList<>();
        if (data.first_recharge == null) data.first_recharge = new ArrayList<>();
        if (data.sign_rewards == null) data.sign_rewards = new ArrayList<>();
        if (data.red_packets == null) data.red_packets = new ArrayList<>();
        if (data.missions == null) data.missions = new ArrayList<>();
        if (data.earnings == null) data.earnings = new ArrayList<>();
        if (data.withdrawals == null) data.withdrawals = new ArrayList<>();
    }

    public static AccountStore load(String json) {
        Data data = StandInServer.GSON.fromJson(json, Data.class);
        if (data == null) throw new IllegalArgumentException("empty stand-in data");
        return new AccountStore(data);
    }

    public synchronized Person self() {
        return self;
    }

    /** The account or an anchor, by account id or IM id. */
    public synchronized Person person(String id) {
        if (self.id.equals(id) || id.equals(self.imId)) return self;
        for (Person p : data.anchors) if (p.id.equals(id) || id.equals(p.imId)) return p;
        return null;
    }

    /** The anchors of the data, in data order. */
    public synchronized List<Person> anchors() {
        return new ArrayList<>(data.anchors);
    }

    /** Paid plus gift candy. */
    public synchronized int balance() {
        return self.candyAmount + self.giftCandyAmount;
    }

    /** Sets the balance (for tests): paid candy = amount, gift candy = 0. */
    public synchronized void setBalance(int amount) {
        self.candyAmount = amount;
        self.giftCandyAmount = 0;
    }

    public synchronized List<Gift> gifts() {
        List<Gift> out = new ArrayList<>(data.gifts);
        out.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return out;
    }

    public synchronized Gift gift(String id) {
        for (Gift g : data.gifts) if (String.valueOf(g.id).equals(id)) return g;
        return null;
    }

    /** Backpack items still held (amount above 0). */
    public synchronized List<BackpackItem> backpack() {
        List<BackpackItem> out = new ArrayList<>();
        for (BackpackItem b : data.backpack) if (b.amount > 0) out.add(b);
        return out;
    }

    synchronized BackpackItem backpackItem(String id) {
        for (BackpackItem b : data.backpack) if (b.id.equals(id)) return b;
        return null;
    }

    /** The backpack item still holding the gift, or null. */
    synchronized BackpackItem backpackItemOfGift(String giftId) {
        for (BackpackItem b : data.backpack) if (b.giftId.equals(giftId) && b.amount > 0) return b;
        return null;
    }

    /** Takes candy, gift candy first; false (and nothing taken) when the balance falls short. */
    synchronized boolean debit(int candy) {
        if (candy > balance()) return false;
        int fromGift = Math.min(candy, self.giftCandyAmount);
        self.giftCandyAmount -= fromGift;
        self.candyAmount -= candy - fromGift;
        return true;
    }

    synchronized void credit(int candy) {
        self.candyAmount += candy;
    }

    synchronized void recordSent(Sent s) {
        sent.add(s);
    }

    public synchronized List<Sent> sent() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }

    /** Candy sent to the account so far (gifts from the backpack count at their catalogue cost). */
    public synchronized int candySentTo(String accountId) {
        int total = 0;
        for (Sent s : sent) if (s.toAccountId.equals(accountId)) total += s.candy;
        return total;
    }

    public synchronized List<RechargeType> rechargeTypes() {
        return new ArrayList<>(data.recharge_types);
    }

    public synchronized List<PayType> payTypes() {
        return new ArrayList<>(data.pay_types);
    }

    public synchronized List<FirstRecharge> firstRecharge() {
        return new ArrayList<>(data.first_recharge);
    }

    synchronized Order createOrder(String kind, String payType, String typeId) {
        Order o = new Order(String.format("SO%08d", ++orderSeq), kind, payType, typeId);
        orders.put(o.orderNo, o);
        return o;
    }

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /**
     * Marks an order paid, as the payment provider's notice would (tests only: nothing in the app or
     * the server calls this). Applies the order: candy for diamond and first-recharge packages, VIP (1)
     * or SVIP (2) status.
     */
    public synchronized void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (o.paid) return;
        o.paid = true;
        switch (o.kind) {
            case "diamond":
                for (RechargeType t : data.recharge_types) if (t.id.equals(o.typeId)) credit(t.candy);
                break;
            case "first-recharge":
                for (FirstRecharge f : data.first_recharge) if (f.id.equals(o.typeId)) credit(f.candy);
                break;
            case "vip":
                self.vipStatus = Math.max(self.vipStatus, 1);
                break;
            case "s-vip":
                self.vipStatus = 2;
                break;
            default:
                break;
        }
    }

    public synchronized boolean hasRecharged() {
        for (Order o : orders.values()) if (o.paid) return true;
        return false;
    }

    // ---- daily sign-in ----

    private static int today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    public synchronized boolean signedToday() {
        return lastSignDay == today();
    }

    /** Days in a row signed so far (0 when the last sign-in was before yesterday). */
    public synchronized int continuousDays() {
        int t = today();
        if (lastSignDay == t || lastSignDay == yesterday(t)) return signDays;
        return 0;
    }

    private static int yesterday(int t) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    /** Signs today in; returns the reward of the day reached, or null when already signed today. */
    synchronized SignReward signIn() {
        if (signedToday()) return null;
        signDays = continuousDays() + 1;
        lastSignDay = today();
        SignReward reward = signReward(signDays);
        if (reward != null) credit(reward.candy);
        return reward;
    }

    /** The reward of the n-th day in a row (the cycle of rewards repeats). */
    public synchronized SignReward signReward(int day) {
        if (data.sign_rewards.isEmpty()) return null;
        return data.sign_rewards.get((day - 1) % data.sign_rewards.size());
    }

    public synchronized List<SignReward> signRewards() {
        return new ArrayList<>(data.sign_rewards);
    }

    public synchronized int signRemind() {
        return signRemind;
    }

    synchronized int toggleSignRemind() {
        signRemind = signRemind == 1 ? 0 : 1;
        return signRemind;
    }

    // ---- red packets, missions ----

    public synchronized RedPacket redPacket(String id) {
        for (RedPacket r : data.red_packets) if (r.id.equals(id)) return r;
        return null;
    }

    public synchronized List<Entry> earnings() {
        return new ArrayList<>(data.earnings);
    }

    public synchronized List<Entry> withdrawals() {
        return new ArrayList<>(data.withdrawals);
    }

    public synchronized Mission mission(String id) {
        for (Mission m : data.missions) if (m.id.equals(id)) return m;
        return null;
    }

    /** Records a claim; false when the key was claimed before. */
    synchronized boolean claim(String key) {
        return claimed.add(key);
    }

    public synchronized boolean isClaimed(String key) {
        return claimed.contains(key);
    }

    // ---- follows, ratings ----

    synchronized boolean setFollowing(String from, String to, boolean following) {
        String key = from + "->" + to;
        if (following) follows.add(key); else follows.remove(key);
        return following;
    }

    public synchronized boolean isFollowing(String from, String to) {
        return follows.contains(from + "->" + to);
    }

    synchronized void addEvaluation(Map<String, String> evaluation) {
        evaluations.add(evaluation);
    }

    public synchronized List<Map<String, String>> evaluations() {
        return new ArrayList<>(evaluations);
    }
}
