/*
 * Part of the backend stand-in (see StandInServer): the paths of the e-account: balances, card, trade password, transfers, income, ID-card review.
 * A user has an e-account when User.subAcctNo is set (addUser opens one for every user). Its money sits wholly in the
 * 起薪宝 fund, which credits each day's end balance times that day's rate (fund-rates.json, by date) / 365 as the day's
 * income, so the balance is the sum of the transactions and the incomes.
 */
package com.telralin.lpp.server;

import com.google.gson.Gson;
import com.telralin.lpp.server.StandInServer.Request;
import com.telralin.lpp.server.StandInServer.User;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.telralin.lpp.server.StandInServer.fail;
import static com.telralin.lpp.server.StandInServer.map;
import static com.telralin.lpp.server.StandInServer.ok;

public class EAccountRoutes {
    /** The TheirRef of a deposit: the app shows only these with "+". */
    public static final String DEPOSIT = "才俊E账户代扣充值";
    static final String WITHDRAWAL = "才俊E账户转出至银行卡";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HHmmss");
    /** The fund's seven-day annualised rate in percent; a date takes the entry of its day number modulo the length. */
    private static final String[] RATES = new Gson().fromJson(new InputStreamReader(
            EAccountRoutes.class.getResourceAsStream("fund-rates.json"), StandardCharsets.UTF_8), String[].class);
    private static final Map<User, Account> ACCOUNTS = new WeakHashMap<>();

    /** One booked transaction; a positive amount is paid in, a negative one paid out. */
    private static class Txn {
        final String ref;
        final LocalDateTime time;
        final BigDecimal amount;
        final String theirRef;

        Txn(String ref, LocalDateTime time, BigDecimal amount, String theirRef) {
            this.ref = ref;
            this.time = time;
            this.amount = amount;
            this.theirRef = theirRef;
        }
    }

    /** One user's e-account: its transactions, oldest first; balance and incomes follow from them. */
    public static class Account {
        private final List<Txn> mTxns = new ArrayList<>();

        /** Books a transaction: a positive amount is paid in, a negative one paid out. */
        public void add(LocalDateTime time, BigDecimal amount, String theirRef) {
            mTxns.add(new Txn("" + (mTxns.size() + 1), time, amount, theirRef));
            mTxns.sort(Comparator.comparing(t -> t.time));
        }

        /** Each day's income (date, income) from the first transaction's day to yesterday, newest first. */
        List<Map<String, Object>> incomes() {
            List<Map<String, Object>> incomes = new ArrayList<>();
            BigDecimal balance = BigDecimal.ZERO;
            int i = 0;
            LocalDate yesterday = LocalDate.now().minusDays(1);
            for (LocalDate day = mTxns.isEmpty() ? LocalDate.now() : mTxns.get(0).time.toLocalDate();
                 !day.isAfter(yesterday); day = day.plusDays(1)) {
                for (; i < mTxns.size() && !mTxns.get(i).time.toLocalDate().isAfter(day); i++) {
                    balance = balance.add(mTxns.get(i).amount);
                }
                BigDecimal income = balance.multiply(rate(day)).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP);
                if (income.signum() > 0) {
                    balance = balance.add(income);
                    incomes.add(0, map("date", day.format(DAY), "income", income));
                }
            }
            return incomes;
        }

        BigDecimal balance() {
            BigDecimal balance = sum(incomes());
            for (Txn txn : mTxns) {
                balance = balance.add(txn.amount);
            }
            return balance;
        }

        /** The transactions of the days begin..end (yyyyMMdd), newest first, as TxnInfos lists them. */
        List<Map<String, Object>> txns(String begin, String end) {
            List<Map<String, Object>> txns = new ArrayList<>();
            for (Txn txn : mTxns) {
                String day = txn.time.format(DAY);
                if (day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                    txns.add(0, map("TxnRef", txn.ref, "TxnDate", day, "TxnTime", txn.time.format(TIME),
                            "TxnAmt", money(txn.amount.abs()), "TheirRef", txn.theirRef));
                }
            }
            return txns;
        }
    }

    /** The user's e-account (kept while the user is). */
    public static Account account(User user) {
        return ACCOUNTS.computeIfAbsent(user, u -> new Account());
    }

    /** A path of a logged-in user's e-account. */
    private interface AccountRoute {
        Object handle(Request r, User user, Account account) throws IOException;
    }

    private static void route(StandInServer server, String path, AccountRoute route) {
        server.route(path, r -> r.user() == null ? fail("请先登录") : r.user().subAcctNo == null ? fail("您还没有开通e账户")
                : route.handle(r, r.user(), account(r.user())));
    }

    static void register(StandInServer server) {
        route(server, "POST zhcj0104", (r, user, account) -> ok(map("BindCardNo", user.bindCardNo, "CustName", user.name,
                "MobllePhone", user.reservedPhone, "SubAcctNo", user.subAcctNo)));
        route(server, "POST zhcj0101", (r, user, account) -> {
            String balance = money(account.balance());
            List<Map<String, Object>> incomes = account.incomes();
            boolean yesterday = !incomes.isEmpty() && incomes.get(0).get("date").equals(LocalDate.now().minusDays(1).format(DAY));
            Map<String, Object> answer = ok(map("id", user.subAcctNo, "ZHCJ0101Rs", map("SubAcctNo", user.subAcctNo,
                    "AvaiBal", balance, "WorkingBal", balance, "FundShare", balance, "AvaiFundShare", balance,
                    "EarningsYesterday", money(yesterday ? (BigDecimal) incomes.get(0).get("income") : BigDecimal.ZERO))));
            answer.put("incomes", sum(incomes));
            return answer;
        });
        route(server, "POST zhcj0102", (r, user, account) -> {
            List<Map<String, Object>> txns = account.txns(r.str("beginDt"), r.str("endDt"));
            int size = Integer.parseInt(r.str("pageSize"));
            return ok(map("id", user.subAcctNo, "ZHCJ0102Rs", map("RecordNum", "" + txns.size(),
                    "PageCount", "" + (txns.size() + size - 1) / size,
                    "TxnInfos", page(txns, Integer.parseInt(r.str("skipRecord")), size))));
        });
        route(server, "POST zhcj0021", (r, user, account) -> {
            BigDecimal amount = amount(r.str("amount"));
            String fault = pinFault(user, r.str("dealPwd"));
            if (fault != null || amount == null) {
                return fail(fault != null ? fault : "请输入正确的金额");
            }
            if (!user.bindCardNo.equals(r.str("bindCardNo")) || !user.reservedPhone.equals(r.str("reservedPhone"))) {
                return fail("银行卡号或预留手机号不符");
            }
            account.add(LocalDateTime.now(), amount, DEPOSIT);
            return ok(map("ZHCJ0021Rs", map("SubAcctNo", user.subAcctNo, "BindCardNo", user.bindCardNo,
                    "ReservedPhone", user.reservedPhone, "Amount", money(amount), "TheirRef", DEPOSIT)));
        });
        route(server, "POST zhcj0011", (r, user, account) -> {
            BigDecimal amount = amount(r.str("amount"));
            String fault = pinFault(user, r.str("dealPwd"));
            if (fault != null || amount == null) {
                return fail(fault != null ? fault : "请输入正确的金额");
            }
            BigDecimal balance = account.balance();
            if (amount.compareTo(balance) > 0) {
                return fail("余额不足,可转出金额为" + money(balance) + "元");
            }
            account.add(LocalDateTime.now(), amount.negate(), WITHDRAWAL);
            return ok(map("ZHCJ0011Rs", map("SubAcctNo", user.subAcctNo, "BindCardNo", user.bindCardNo,
                    "Amount", money(amount), "TheirRef", WITHDRAWAL)));
        });
        route(server, "POST zhcj0002", (r, user, account) -> {
            String fault = pinFault(user, r.str("dealPwd"));
            String type = r.str("modiType");
            String card = "00".equals(type) ? r.str("newCardNo") : user.bindCardNo;
            String phone = r.str("newReservedPhone");
            if (fault != null) {
                return fail(fault);
            }
            if (!user.bindCardNo.equals(r.str("bindCardNo")) || !user.reservedPhone.equals(r.str("reservedPhone"))) {
                return fail("原银行卡号或预留手机号不符");
            }
            if (!"00".equals(type) && !"01".equals(type)) {
                return fail("修改类型不正确");
            }
            if (card == null || !card.matches("\\d{16,19}")) {
                return fail("银行卡号不正确");
            }
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("预留手机号不正确");
            }
            user.bindCardNo = card;
            user.reservedPhone = phone;
            return described(ok(map("ZHCJ0002Rs", map("SubAcctNo", user.subAcctNo, "NewCardNo", card,
                    "NewReservedPhone", phone, "CustName", user.name))), "00".equals(type) ? "绑定银行卡已修改" : "预留手机号已修改");
        });
        server.route("GET zhcjcbib/0020", r -> ok(map("sevenRate", rate(LocalDate.parse(r.query.get("date"), DAY)).toPlainString())));
        server.route("GET zhcjcbib/0020s", r -> {
            int pn = Integer.parseInt(r.query.get("pn"));
            int ps = Integer.parseInt(r.query.get("ps"));
            List<Map<String, Object>> rates = new ArrayList<>();
            // Page pn holds the days pn*ps..(pn-1)*ps+1 before today, oldest first.
            for (int ago = pn * ps; ago > (pn - 1) * ps; ago--) {
                LocalDate day = LocalDate.now().minusDays(ago);
                rates.add(map("date", day.format(DAY), "sevenRate", rate(day).toPlainString()));
            }
            return ok(map("objs", rates));
        });
        route(server, "GET zhcjcbib/0021s", (r, user, account) -> {
            List<Map<String, Object>> incomes = account.incomes();
            int ps = Integer.parseInt(r.query.get("ps"));
            return ok(map("count", incomes.size(), "incomes", sum(incomes),
                    "objs", page(incomes, (Integer.parseInt(r.query.get("pn")) - 1) * ps, ps)));
        });
        server.route("POST dealpwd", r -> {
            User user = server.users.get(r.str("mobile"));
            String pin = r.str("dealPwd");
            if (user == null || !user.password.equals(r.str("p"))) {
                return fail("手机号或登录密码错误");
            }
            if (user.dealPwd != null) {
                return fail("交易密码已设置,请修改交易密码");
            }
            if (pin == null || !pin.matches("\\d{6}")) {
                return fail("交易密码须为6位数字");
            }
            user.dealPwd = pin;
            return described(ok(null), "交易密码已设置");
        });
        server.route("POST changedealpwd", r -> {
            User user = r.user();
            String pin = r.str("np");
            if (user == null) {
                return fail("请先登录");
            }
            if (user.dealPwd == null || !user.dealPwd.equals(r.str("dealpwd"))) {
                return fail("原交易密码错误");
            }
            if (pin == null || !pin.matches("\\d{6}")) {
                return fail("交易密码须为6位数字");
            }
            user.dealPwd = pin;
            return described(ok(null), "交易密码已修改");
        });
        server.route("POST certfile", r -> {
            User user = r.user();
            if (user == null) {
                return fail("请先登录");
            }
            if (!server.files.containsKey(r.str("front")) || !server.files.containsKey(r.str("behind"))) {
                return fail("证件照片未上传");
            }
            user.certFront = r.str("front");
            user.certBehind = r.str("behind");
            return described(ok(null), "证件照片已提交审核");
        });
    }

    /** Null when the PIN is the user's trade password, else why not. */
    private static String pinFault(User user, String pin) {
        return user.dealPwd == null ? "请先设置交易密码" : user.dealPwd.equals(pin) ? null : "交易密码错误";
    }

    /** A positive amount of money, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static BigDecimal rate(LocalDate day) {
        // The rates come from a fixed table that repeats every RATES.length days and is indexed by
        // epoch day. Math.floorMod keeps dates before 1970 in range, so a date 1 day before the
        // epoch takes the last entry. A real fund publishes a new rate each day instead.
        return new BigDecimal(RATES[(int) Math.floorMod(day.toEpochDay(), (long) RATES.length)]);
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The sum of the daily incomes. */
    private static BigDecimal sum(List<Map<String, Object>> incomes) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> income : incomes) {
            sum = sum.add((BigDecimal) income.get("income"));
        }
        return sum;
    }

    private static <T> List<T> page(List<T> list, int skip, int size) {
        return new ArrayList<>(list.subList(Math.min(skip, list.size()), Math.min(skip + size, list.size())));
    }

    private static Map<String, Object> described(Map<String, Object> answer, String description) {
        answer.put("description", description);
        return answer;
    }
}
