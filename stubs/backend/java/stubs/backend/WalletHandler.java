/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Wallet: the signed-in user's account (walletAccounts in data/wallet.json): its balance (credit
 * less debit, in the asked currency) and its transactions in the asked period; topping it up by
 * card (the card checked as for a ticket, 3-D Secure when asked or when the bank wants it), which
 * adds the amount paid; PaymentHandler takes a ticket paid from the balance off it.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class WalletHandler {

    /** The top-ups waiting for their 3-D Secure callback, by their guid: userId, amount, currency. */
    private static final Map<String, JsonObject> PENDING = new ConcurrentHashMap<>();

    void register(Routes routes) {
        routes.add("ACCOUNT_URL", this::account);
        routes.add("FREEPAYMENT_URL", this::freePayment);
        routes.add("FREEPAYMENT_THDCALLBACK_URL", this::freePaymentCallback);
    }

    /** fromDate, toDate, currency: the balance until toDate and the transactions of the period, newest first. */
    private JsonObject account(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        JsonObject account = account(request, user);
        if (account == null)
            return request.error("WAL001", "error.wallet.none");
        LocalDate from = StandInRequest.date(request.param("fromDate")), to = StandInRequest.date(request.param("toDate"));
        if (from == null || to == null)
            return request.error("WAL002", "error.params");
        String own = StandInData.str(account, "currency");
        String currency = request.data().hasCurrency(request.param("currency")) ? request.param("currency") : own;
        double credit = 0, debit = 0;
        JsonArray transactions = new JsonArray();
        synchronized (account) {
            JsonArray all = account.getAsJsonArray("transactions");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject stored = all.get(i).getAsJsonObject();
                LocalDate day = request.today().minusDays(stored.get("daysAgo").getAsInt());
                if (day.isAfter(to))
                    continue;
                boolean isCredit = "C".equals(StandInData.str(stored, "dcCode"));
                double amount = stored.get("amount").getAsDouble();
                if (isCredit) credit += amount; else debit += amount;
                if (day.isBefore(from))
                    continue;
                JsonObject transaction = new JsonObject();
                transaction.addProperty("accountId", account.get("accountId").getAsInt());
                transaction.addProperty("userId", account.get("userId").getAsInt());
                transaction.addProperty("transactionDate", day.format(StandInRequest.WS_DATE));
                transaction.addProperty("creationDate", day.format(StandInRequest.WS_DATE));
                transaction.addProperty("dcCode", StandInData.str(stored, "dcCode"));
                transaction.addProperty("balanceType", isCredit ? "Credit" : "Debit");
                transaction.addProperty("amount", amount);
                transaction.addProperty("currency", own);
                transaction.addProperty("transactionType", StandInData.str(stored, "type"));
                transaction.addProperty("description", request.pick(request.data().object("walletTexts").getAsJsonObject(StandInData.str(stored, "type"))));
                transaction.addProperty("orderId", StandInData.integer(stored, "orderId", 0));
                transaction.addProperty("pnr", StandInData.str(stored, "pnr"));
                transactions.add(transaction);
            }
        }
        JsonObject turnover = new JsonObject();
        turnover.addProperty("accountId", account.get("accountId").getAsInt());
        turnover.addProperty("accountName", StandInData.str(account, "accountName"));
        turnover.addProperty("credit", request.data().convert(credit, own, currency));
        turnover.addProperty("debit", request.data().convert(debit, own, currency));
        turnover.addProperty("currency", currency);
        JsonObject result = new JsonObject();
        result.addProperty("agencyCurrency", own);
        result.addProperty("paymentFormActive", true);
        result.add("turnover", turnover);
        result.add("transactions", transactions);
        return request.ok(result);
    }

    /** params = {creditCard, amount, use3DSecure, workingCurrency}: the amount is added to the balance, after 3-D Secure if needed. */
    private JsonObject freePayment(StandInRequest request) {
        JsonObject user = request.user();
        JsonObject params = request.jsonParam("params");
        if (user == null || account(request, user) == null)
            return request.error("REST005", "error.session");
        double amount = params == null || !params.has("amount") ? 0 : params.get("amount").getAsDouble();
        if (amount <= 0)
            return request.error("WAL003", "error.wallet.amount");
        JsonObject card = PaymentHandler.card(params, "creditCard");
        String refused = PaymentHandler.cardRefusal(request, card, 0);
        if (refused != null)
            return request.error("WAL004", refused);
        String currency = StandInData.str(params, "workingCurrency");
        boolean force3d = false;
        for (JsonElement bin : request.data().array("paymentBins"))
            force3d |= StandInData.str(card, "cardNo").startsWith(StandInData.str(bin.getAsJsonObject(), "bin")) && StandInData.bool(bin.getAsJsonObject(), "force3d");
        if (StandInData.bool(params, "use3DSecure") || force3d) {
            String guid = "W-" + UUID.randomUUID();
            JsonObject pending = new JsonObject();
            pending.addProperty("amount", amount);
            pending.addProperty("currency", currency);
            pending.addProperty("userId", StandInData.integer(user, "userId", 0));
            PENDING.put(guid, pending);
            JsonObject result = PaymentHandler.threeDResult(request, guid, false);
            result.addProperty("amount", amount);
            result.addProperty("vposCurrency", currency);
            return request.ok(result);
        }
        return request.ok(topUp(request, user, amount, currency));
    }

    /** The bank's answer after 3-D Secure: a signed, authenticated top-up of this user adds its amount. */
    private JsonObject freePaymentCallback(StandInRequest request) {
        JsonObject user = request.user();
        if (user == null)
            return request.error("REST005", "error.session");
        String refused = PaymentHandler.threeDRefusal(request);
        if (refused != null)
            return request.error("WAL005", refused);
        JsonObject pending = PENDING.get(request.param("guid"));
        if (pending == null || pending.get("userId").getAsInt() != StandInData.integer(user, "userId", 0)
                || !PENDING.remove(request.param("guid"), pending))
            return request.error("WAL006", "error.payment.threed");
        return request.ok(topUp(request, user, pending.get("amount").getAsDouble(), StandInData.str(pending, "currency")));
    }

    private static JsonObject topUp(StandInRequest request, JsonObject user, double amount, String currency) {
        JsonObject account = account(request, user);
        String own = StandInData.str(account, "currency");
        post(account, request.data().convert(amount, request.data().hasCurrency(currency) ? currency : own, own), "C", "topup", 0, "");
        JsonObject result = new JsonObject();
        result.addProperty("amount", amount);
        result.addProperty("vposCurrency", currency);
        result.addProperty("authCode", Integer.toString(Math.floorMod((user + "|" + amount + System.nanoTime()).hashCode(), 900000) + 100000));
        result.addProperty("use3DSecure", false);
        return result;
    }

    /** The user's account, or null. */
    static JsonObject account(StandInRequest request, JsonObject user) {
        for (JsonElement element : request.data().array("walletAccounts")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == StandInData.integer(user, "userId", 0))
                return element.getAsJsonObject();
        }
        return null;
    }

    /** Takes the amount (in the given currency) off the user's balance; false when the balance is short. */
    static boolean debit(StandInRequest request, JsonObject user, double amount, String currency, String type, int orderId, String pnr) {
        JsonObject account = account(request, user);
        if (account == null)
            return false;
        synchronized (account) {
            double due = request.data().convert(amount, currency, StandInData.str(account, "currency"));
            double balance = 0;
            for (JsonElement element : account.getAsJsonArray("transactions")) {
                JsonObject stored = element.getAsJsonObject();
                balance += ("C".equals(StandInData.str(stored, "dcCode")) ? 1 : -1) * stored.get("amount").getAsDouble();
            }
            if (due > balance + 0.005)
                return false;
            post(account, due, "D", type, orderId, pnr);
            return true;
        }
    }

    private static void post(JsonObject account, double amount, String dcCode, String type, int orderId, String pnr) {
        synchronized (account) {
            JsonObject transaction = new JsonObject();
            transaction.addProperty("daysAgo", 0);
            transaction.addProperty("dcCode", dcCode);
            transaction.addProperty("amount", StandInData.round(amount, 2));
            transaction.addProperty("type", type);
            transaction.addProperty("orderId", orderId);
            transaction.addProperty("pnr", pnr);
            account.getAsJsonArray("transactions").add(transaction);
        }
    }
}
