// Stand-in mall server's calls for accounts, rebates, recharges and their records.
package mallserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.str;

class WalletCalls {

    /** A user's wallet: the balance, the voucher balance and their records. */
    static class Account {
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal debate = BigDecimal.ZERO;
        /** {orderNumber, money, status "10" asked / "20" paid, createDate}, newest first */
        final List<JsonObject> recharges = new ArrayList<>();
        /** {orderNumber, money, plusFlag "1" in / "0" out, bussType, createDate}, newest first */
        final List<JsonObject> details = new ArrayList<>();
        /** voucher orders {code, ptotal, payStatus "1" paid / "0" not, createDate}, newest first */
        final List<JsonObject> rebateOrders = new ArrayList<>();
    }

    static final Map<String, Account> accounts = new HashMap<>();

    static void register(MallServer s) {
        MallData d = s.data;
        s.on("mjb/MjbRebateService/getDebateByUserId", (data, h, f) -> balance(account(d, data).debate));
        s.on("user/AccountService/findAccount", (data, h, f) -> balance(account(d, data).balance));
        s.on("user/AccountDetailService/findAccountDetailListPage",
                (data, h, f) -> MallData.page(account(d, data).details, str(data, "pageNo"), str(data, "pageSize")));
        s.on("user/RechargeService/findRechargeListPage", (data, h, f) -> account(d, data).recharges);
        s.on("mjb/MjbRebateOrderService/listRebateOrders", (data, h, f) -> {
            Map<String, Object> out = new HashMap<>();
            out.put("list", MallData.page(account(d, data).rebateOrders, str(data, "pageNo"), str(data, "pageSize")));
            return out;
        });
        s.on("user/RechargeService/prepareRecharge", (data, h, f) -> {
            Account a = account(d, data);
            BigDecimal money;
            try {
                money = new BigDecimal(str(data, "money")).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException e) {
                money = BigDecimal.ZERO;
            }
            if (money.signum() <= 0) {
                throw new MallServer.Fail("2001", "请输入充值金额");
            }
            Date now = new Date();
            JsonObject r = new JsonObject();
            r.addProperty("orderNumber", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (a.recharges.size() + 1));
            r.addProperty("money", money.toPlainString());
            r.addProperty("status", "10");
            r.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            a.recharges.add(0, r);
            JsonObject out = new JsonObject();
            out.addProperty("status", "10");
            out.addProperty("money", money.toPlainString());
            return out;
        });
    }

    /** The wallet of data's userId; an unknown user is refused. */
    static Account account(MallData d, JsonObject data) {
        return accounts.computeIfAbsent(d.user(str(data, "userId")).get("id").getAsString(), id -> new Account());
    }

    static JsonObject balance(BigDecimal amount) {
        JsonObject out = new JsonObject();
        out.addProperty("balance", amount.setScale(2).toPlainString());
        return out;
    }
}
