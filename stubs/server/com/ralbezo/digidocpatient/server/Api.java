// Stand-in backend handlers: one method per ApiInterface path (the method name is the path), over in-memory tables.
package com.ralbezo.digidocpatient.server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.ralbezo.digidocpatient.server.Server.map;

/**
 * Holds one handler per request path. Every handler reads trimmed form fields from a Req and works
 * on the shared db map, which is keyed by table name; each table is a list of rows and each row is
 * a mutable column-to-value map. Handlers answer with a map built by ok, no or list, where
 * "status" is 1 or 0 and "message" holds the text the app shows. The other state shared across
 * calls is the pending OTP codes and the random source.
 */
@SuppressWarnings("unused") // handlers are found by name
class Api {

    /**
     * The parsed form of one request. Because g turns a missing field into "", only f.containsKey
     * (used by set) tells a missing field from a blank one.
     */
    static class Req {
        final Map<String, String> f = new LinkedHashMap<>();
        /** part name -> {url path, original file name, size in bytes} */
        final Map<String, String[]> files = new LinkedHashMap<>();

        /**
         * Missing keys give "" and values are trimmed, so "  42 " reads as "42". Handlers
         * therefore test isEmpty() rather than null.
         */
        String g(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        /**
         * Returns the first uploaded part in arrival order (the map keeps insertion order), or
         * null when nothing was uploaded. Callers use [0] as the stored url path, [1] as the
         * original name and [2] as the size in bytes.
         */
        String[] file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }

    /**
     * Every new account row starts with each of these columns set to "" (newAccount), and register
     * forms may fill any of them. user_image, emr_number and token_id are overwritten right after
     * the form is applied.
     */
    private static final String[] ACCOUNT = {"name", "email", "mobile", "password", "dob", "gender", "address", "city", "state",
            "pincode", "latitude", "longitude", "blood_pressure", "diabetes", "heart_problem", "asthma", "blood_group", "allergies",
            "current_medication", "height", "weight", "relation", "user_image", "emr_number", "token_id"};
    /**
     * Fields edit_patient may change. Only the ones present in the request are written.
     */
    private static final String[] BASIC = {"name", "dob", "gender", "mobile", "email", "address", "city", "state", "pincode", "latitude", "longitude"};
    /**
     * Fields new_add_medical may change on the chosen person's account.
     */
    private static final String[] MEDICAL = {"blood_pressure", "diabetes", "heart_problem", "asthma", "blood_group", "allergies",
            "current_medication", "weight", "height"};
    /**
     * Output columns of a profile. "age" is not stored in account rows, so pick fills it with ""
     * and profile() then replaces it with a value computed from dob.
     */
    private static final String[] PROFILE = {"name", "age", "gender", "mobile", "email", "user_image", "address", "city", "state",
            "emr_number", "pincode", "dob", "blood_pressure", "diabetes", "heart_problem", "asthma", "blood_group", "allergies",
            "current_medication", "latitude", "longitude", "weight", "height"};
    /**
     * Output column lists for pick. An entry "out=src" renames a column, so "doctor_id=id" sends
     * the row's id under the key doctor_id.
     */
    private static final String[] DOCTOR = {"doctor_id=id", "doctor_name", "mobile", "email", "gender", "user_image", "hospital",
            "doc_role", "clinic_name", "emr_number", "address", "city", "state", "pincode", "latitude", "longitude"};
    /**
     * Pharmacy columns sent to the app; pharmacyRow adds favourite and order_status to them.
     */
    private static final String[] PHARMACY = {"id", "name", "type", "hospital", "contact_number", "contact_email", "logo", "digidoc_id",
            "address", "city", "state", "pincode", "latitude", "longitude", "delivery", "credit"};
    /**
     * Diagnostic centre columns; centreRow adds favourite and order_status just as pharmacyRow
     * does.
     */
    private static final String[] CENTRE = {"id", "name", "type", "contact_number", "contact_email", "logo", "digidoc_id", "address",
            "city", "state", "pincode", "latitude", "longitude", "home_test", "credit"};
    /**
     * Test and package columns. Both share this list because they differ only by the "type"
     * column.
     */
    private static final String[] TEST = {"id", "test_name", "test_description", "amount", "covid_flag", "turn_around_time", "type", "diagnostic_id"};
    /**
     * Medicine line columns of a pharmacy order. "total" is rewritten by pharmacyTotal before it
     * is read.
     */
    private static final String[] MEDICINE = {"id", "medicine_name", "power", "unit_contains", "amount", "quantity", "total", "alternate_for_medicine"};
    /**
     * Record columns. "doc_id=id" sends the record id as doc_id, and the file columns are the ones
     * putFile fills.
     */
    private static final String[] RECORD = {"doc_id=id", "category_id", "doc_name", "doc_date", "doc_image", "file_name", "file_size",
            "file_type", "doctor_id", "appointment_id"};
    /**
     * Order log columns. "column", "old" and "new" describe one change, as written by log().
     */
    private static final String[] LOG = {"id", "mby", "pby", "mdate", "column", "old", "new", "name"};
    /**
     * Caps the number of accounts whose patient_id is a main account's id. register_sub_patient
     * refuses the sixth. list_patient_subuser ("check") and list_patient_usercheck (the add tile)
     * offer another slot only while the count is below 5.
     */
    private static final int MAX_SUB_USERS = 5;

    /**
     * Rows are mutated in place. Maps returned by one, byId and all are the live rows, so a put on
     * them changes the stored data.
     */
    private final Map<String, List<Map<String, Object>>> db;
    /**
     * Used only in the constructor, to turn "file:" seed values into stored files.
     */
    private final Server server;
    /**
     * Maps a mobile number to its latest code. A resend overwrites the code, and
     * patient_verify_otp removes it only after a correct match.
     */
    private final Map<String, String> otps = new HashMap<>();
    /**
     * Source of the OTP and password codes and of the call tokens.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * The steps run in a fixed order. Seed placeholders must become real values before slots are
     * generated from the hours tables. Slots must exist before seeded appointments can be matched
     * to them. Order totals are computed last, from the medicines and order_tests tables.
     */
    Api(Map<String, List<Map<String, Object>>> db, Server server) {
        this.db = db;
        this.server = server;
        // Seed values such as "today", "today-2" or "today+1 09:00" become real dates: the last
        // gives tomorrow's ISO date followed by " 09:00". Values starting with "file:" are
        // replaced by what server.seedFile returns for the rest of the text. Every other value is
        // turned into its String form, so numeric seeds compare as text afterwards.
        Pattern today = Pattern.compile("^today([+-]\\d+)?(.*)$");
        for (List<Map<String, Object>> rows : db.values())
            for (Map<String, Object> row : rows)
                row.replaceAll((k, v) -> {
                    String s = String.valueOf(v);
                    if (s.startsWith("file:")) return server.seedFile(s.substring(5));
                    Matcher m = today.matcher(s);
                    return m.matches() ? LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""))) + m.group(2) : s;
                });
        // Makes 14 days of slots, today through today+13. Each doctor_hours row gives one doctor
        // slot per day, where booked "" means free. Each diagnostic_hours row gives one centre
        // slot per day with a capacity and a booked count that starts at "0". Two doctor_hours
        // rows, for example, yield 28 slots.
        for (int d = 0; d < 14; d++) {
            String date = LocalDate.now().plusDays(d).toString();
            for (Map<String, Object> h : t("doctor_hours"))
                add("slots", "doctor_id", s(h, "doctor_id"), "slot_date", date, "slot_start_time", s(h, "start_time"),
                        "slot_name", s(h, "slot_name"), "slot_type", s(h, "slot_type"), "fees", s(h, "fees"), "booked", "");
            for (Map<String, Object> h : t("diagnostic_hours"))
                add("dslots", "diagnostic_id", s(h, "diagnostic_id"), "date", date, "start_time", s(h, "start_time"),
                        "end_time", s(h, "end_time"), "capacity", s(h, "capacity"), "booked", "0");
        }
        // A seeded appointment is linked to the first generated slot with the same doctor, date
        // and time. The slot's booked is set to the appointment id, and the appointment gets the
        // slot_id. Cancelled appointments stay unlinked, and so do appointments dated outside the
        // 14-day window, because no slot matches them.
        for (Map<String, Object> a : t("appointments")) {
            Map<String, Object> slot = one("slots", "doctor_id", s(a, "doctor_id"), "slot_date", s(a, "appointment_date"), "slot_start_time", s(a, "slot_time"));
            if (slot != null && !s(a, "status").equals("cancelled")) {
                slot.put("booked", id(a));
                a.put("slot_id", id(slot));
            }
        }
        // Seeded pharmacy orders get totals from their medicines. Seeded diagnostic orders first
        // take a place in their slot and then get totals from their tests.
        t("pharmacy_orders").forEach(this::pharmacyTotal);
        t("diagnostic_orders").forEach(o -> {
            seededSlot(o);
            centreTotal(o);
        });
    }

    // ---------------------------------------------------------------- store helpers

    private List<Map<String, Object>> t(String table) {
        // An unknown table name is created empty on first use, so reads never see null. A side
        // effect is that the name is added to db.
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /**
     * kv is read as column,value pairs that must all match on their string forms; a missing column
     * compares as "". A trailing unpaired key is ignored by the i + 1 < length test. The result is
     * a new list, so sorting or removing from it leaves the table alone, but its elements are the
     * stored rows.
     */
    private List<Map<String, Object>> all(String table, String... kv) {
        return t(table).stream().filter(row -> {
            for (int i = 0; i + 1 < kv.length; i += 2) if (!s(row, kv[i]).equals(kv[i + 1])) return false;
            return true;
        }).collect(Collectors.toList());
    }

    /**
     * Picks the first matching row in table order, which is creation order for rows made by add.
     */
    private Map<String, Object> one(String table, String... kv) {
        List<Map<String, Object>> l = all(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * An empty id returns null instead of matching a row whose id column is missing, because s()
     * reads a missing column as "".
     */
    private Map<String, Object> byId(String table, String id) {
        return id.isEmpty() ? null : one(table, "id", id);
    }

    /**
     * The new id is the highest numeric id plus one, so ids 1, 2 and 5 give 6; ids that do not
     * parse count as 0. Removing the highest row lets its id come back on the next add. kv is
     * applied after id, so an "id" pair in kv would replace it.
     */
    private Map<String, Object> add(String table, Object... kv) {
        int max = 0;
        for (Map<String, Object> row : t(table)) max = Math.max(max, (int) num(s(row, "id")));
        Map<String, Object> row = map("id", String.valueOf(max + 1));
        row.putAll(map(kv));
        t(table).add(row);
        return row;
    }

    /**
     * Both a null row and a missing value give "", so lookups on absent rows, such as a deleted
     * doctor, yield blanks rather than throwing.
     */
    private static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static String id(Map<String, Object> m) {
        return s(m, "id");
    }

    /** Copies keys ("out=src" renames) with "" for missing values. */
    private static Map<String, Object> pick(Map<String, Object> src, String... keys) {
        // Keeps the order of keys, which becomes the JSON field order. A key with no match in src
        // is still sent, with "".
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            int e = k.indexOf('=');
            m.put(e < 0 ? k : k.substring(0, e), s(src, e < 0 ? k : k.substring(e + 1)));
        }
        return m;
    }

    /** Stores the request fields that are present; dates normalised. */
    private static void set(Map<String, Object> row, Req r, String... keys) {
        // Only fields present in the request are written, so a field sent blank clears the column
        // while an absent field keeps it. dob and every key ending in "date" go through day(), so
        // "5-3-1990" is stored as "1990-03-05".
        for (String k : keys)
            if (r.f.containsKey(k)) row.put(k, k.equals("dob") || k.endsWith("date") ? day(r.g(k)) : r.g(k));
    }

    /**
     * Case-insensitive substring test over the listed columns. An empty q matches every row,
     * because contains("") is true.
     */
    private static boolean has(Map<String, Object> row, String q, String... keys) {
        for (String k : keys) if (s(row, k).toLowerCase().contains(q.toLowerCase())) return true;
        return false;
    }

    /**
     * Pairs in kv are added after status and message, so a kv "message" would replace msg.
     */
    private static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> m = map("status", 1, "message", msg);
        m.putAll(map(kv));
        return m;
    }

    private static Map<String, Object> no(String msg) {
        return map("status", 0, "message", msg);
    }

    /** status 1 with the rows, or status 0 "No records found" with an empty list. */
    private static Map<String, Object> list(List<?> rows, Object... kv) {
        // An empty result still carries "data" (an empty list), so the app can read data whatever
        // the status. kv pairs are appended after it.
        Map<String, Object> m = rows.isEmpty() ? no("No records found") : ok("");
        m.put("data", rows);
        m.putAll(map(kv));
        return m;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /**
     * The zero-padded format sorts as text in time order, and passed() relies on that.
     */
    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A slot on `date` at `time` that has already started: no longer offered. */
    private static boolean passed(String date, String time) {
        // Compares text, so times must be zero-padded ("09:00", not "9:00"). "D 09:00" is a prefix
        // of "D 09:00:00" and sorts before it, so a slot counts as passed from its start minute
        // onward.
        return (date + " " + time).compareTo(now()) < 0;
    }

    /** "yyyy-M-d" or "d-M-yyyy" -> "yyyy-MM-dd"; anything else unchanged. */
    private static String day(String d) {
        // A first part of four characters is read as year-month-day, anything else as
        // day-month-year. Both "05/03/1990" and "1990-3-5" give "1990-03-05". Too few parts, an
        // impossible date or trailing text such as "2000-01-09 10:00" (the last part fails to
        // parse) all throw and return the input unchanged.
        try {
            String[] p = d.split("[-/]");
            return (p[0].length() == 4 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))
                    : LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]))).toString();
        } catch (RuntimeException e) {
            return d;
        }
    }

    /**
     * Rounds to the nearest whole number, so "12.5" gives 13. Blank or non-numeric text gives 0,
     * which makes missing amounts count as zero.
     */
    private static long num(String v) {
        try {
            return Math.round(Double.parseDouble(v.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Two percent, rounded: 250 gives 5 and 30 gives 1 (0.6 rounded up).
     */
    private static long charge(long amount) {
        return Math.round(amount * 0.02);
    }

    private String code() {
        // Six digits, left-padded with zeros, so 4821 becomes "004821".
        return String.format("%06d", random.nextInt(1000000));
    }

    /** Rows ordered by distance from the request's latitude/longitude (unchanged when those are missing). */
    private List<Map<String, Object>> near(List<Map<String, Object>> rows, Req r) {
        // Leaves rows as given when the request's coordinates are missing or unparsable. Otherwise
        // it sorts by squared flat distance, with the longitude difference scaled by the cosine of
        // the request's latitude. Rows without coordinates count as sitting at 0,0. The sort is
        // stable, so ties keep table order.
        double[] at = new double[2];
        try {
            at[0] = Double.parseDouble(r.g("latitude"));
            at[1] = Double.parseDouble(r.g("longitude"));
        } catch (RuntimeException e) {
            return rows;
        }
        return rows.stream().sorted(Comparator.comparingDouble(x -> Math.pow(num0(s(x, "latitude")) - at[0], 2)
                + Math.pow((num0(s(x, "longitude")) - at[1]) * Math.cos(Math.toRadians(at[0])), 2))).collect(Collectors.toList());
    }

    /**
     * Like num but keeps the fraction, which coordinates need.
     */
    private static double num0(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- accounts, wallet, payments, logs

    private Map<String, Object> account(String id) {
        return byId("accounts", id);
    }

    /**
     * The person the request acts for: the family member when sub_id is sent, otherwise the main
     * patient. Doctor lists, categories and appointments' sub_id are keyed by this value.
     */
    private static String who(Req r) {
        return r.g("sub_id").isEmpty() ? r.g("patient_id") : r.g("sub_id");
    }

    /**
     * Both gender and a real dob are needed, and "0000-00-00" counts as no dob. Booking a doctor
     * needs this, and the slot and record screens get it as profile_status.
     */
    private static boolean complete(Map<String, Object> a) {
        return a != null && !s(a, "gender").isEmpty() && !s(a, "dob").isEmpty() && !s(a, "dob").equals("0000-00-00");
    }

    private static final String PROFILE_MSG = "Please complete your profile (date of birth and gender) first";

    /**
     * main_name is the name of the account that owns this one. For a main account patient_id is
     * "0", which no add-made id can be, so the name comes out "".
     */
    private Map<String, Object> brief(Map<String, Object> a) {
        Map<String, Object> m = pick(a, "id", "name", "email", "mobile", "user_image", "emr_number", "user_type", "patient_id", "relation");
        m.put("main_name", s(account(s(a, "patient_id")), "name"));
        return m;
    }

    /**
     * Age is in whole years, so a birthday not yet reached this year counts one year less. A dob
     * that day() cannot turn into ISO form leaves the "" that pick put there.
     */
    private static Map<String, Object> profile(Map<String, Object> a) {
        Map<String, Object> m = pick(a, PROFILE);
        try {
            m.put("age", String.valueOf(Period.between(LocalDate.parse(day(s(a, "dob"))), LocalDate.now()).getYears()));
        } catch (RuntimeException ignored) {
        }
        return m;
    }

    /**
     * owner is "0" for a main account or the main account's id for a family member, and type is
     * "2" or "5" as the callers pass them. The row gets its id first, then blanks in every ACCOUNT
     * column, then the request fields. After that, the upload, the emr number built from the id
     * (id 42 gives "DDP000042") and an empty token replace whatever the form sent for those three.
     */
    private Map<String, Object> newAccount(String owner, String type, Req r) {
        Map<String, Object> a = add("accounts", "patient_id", owner, "user_type", type);
        for (String k : ACCOUNT) a.put(k, "");
        set(a, r, ACCOUNT);
        a.put("user_image", r.file() == null ? "" : r.file()[0]);
        a.put("emr_number", String.format("DDP%06d", Integer.parseInt(id(a))));
        a.put("token_id", "");
        return a;
    }

    /** Accounts using this email or mobile, plus the family members of a main account among them. */
    private List<Map<String, Object>> logins(String v) {
        // An empty value matches nothing. Email matches ignore case and mobile matches are exact.
        // A matched main account (type "2") brings its family members right after it, and the
        // contains checks keep an account that matches in both ways from appearing twice.
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : t("accounts"))
            if (!v.isEmpty() && (s(a, "email").equalsIgnoreCase(v) || s(a, "mobile").equals(v))) {
                if (!out.contains(a)) out.add(a);
                if (s(a, "user_type").equals("2"))
                    for (Map<String, Object> sub : all("accounts", "patient_id", id(a))) if (!out.contains(sub)) out.add(sub);
            }
        return out;
    }

    /**
     * Reading a balance creates a wallet at "0" for any user id that has none yet, including ids
     * with no account.
     */
    private Map<String, Object> wallet(String uid) {
        Map<String, Object> w = one("wallets", "user_id", uid);
        return w != null ? w : add("wallets", "user_id", uid, "amount", "0");
    }

    /**
     * Records the movement as Pending without touching the balance. An amount of zero or less
     * records nothing and returns "", which settle treats as success.
     */
    private String hold(String uid, long amount, String paidTo, String paidToId, String orderId, String status) {
        if (amount <= 0) return "";
        return id(add("wallet_history", "user_id", uid, "paid_to", paidTo, "paid_to_user_id", paidToId, "amount", String.valueOf(amount),
                "order_id", orderId, "cdate", today(), "amount_status", status, "state", "Pending"));
    }

    /** Applies a pending wallet row to the balance; false when the row is not pending or the balance is short. */
    private boolean settle(String historyId) {
        // An empty id means no wallet part, so it gives true. A non-empty id with no row gives
        // false. A credit is always applied; a debit needs the full amount: balance 100 and debit
        // 150 gives false and leaves the row Pending. A Done row cannot be applied twice.
        Map<String, Object> h = byId("wallet_history", historyId);
        if (h == null) return historyId.isEmpty();
        Map<String, Object> w = wallet(s(h, "user_id"));
        long bal = num(s(w, "amount")), amt = num(s(h, "amount"));
        boolean debit = s(h, "amount_status").equals("Debit");
        if (!s(h, "state").equals("Pending") || debit && bal < amt) return false;
        w.put("amount", String.valueOf(debit ? bal - amt : bal + amt));
        h.put("state", "Done");
        h.put("cdate", today());
        return true;
    }

    /**
     * Holds and settles in one step. An amount of zero or less leaves no trace.
     */
    private void credit(String uid, long amount, String paidTo, String orderId) {
        settle(hold(uid, amount, paidTo, "", orderId, "Credit"));
    }

    /**
     * The referral row's "offer" is capped at the amount, so an offer of 100 on 60 gives 60. An
     * unknown ref id gives no discount.
     */
    private long offer(String refId, long amount) {
        Map<String, Object> c = byId("referral_codes", refId);
        return c == null ? 0 : Math.min(num(s(c, "offer")), amount);
    }

    /**
     * Used only when wallet is "1", and clamped to between 0 and payable. A wallet_amount of 500
     * against a payable of 320 gives 320, and "-5" gives 0.
     */
    private static long fromWallet(Req r, long payable) {
        return r.g("wallet").equals("1") ? Math.max(0, Math.min(num(r.g("wallet_amount")), payable)) : 0;
    }

    /** Creates a pending payment of `payable`; the wallet part (when asked for) is held, the rest goes to the gateway. */
    private Map<String, Object> startPayment(String kind, String ref, String uid, long payable, Req r, String paidTo, String paidToId) {
        // The balance is only checked here. The money leaves the wallet when paid() settles the
        // hold. For example, a payable of 300 with 100 from the wallet gives a gateway part of 200
        // and a hold of 100. When the gateway part is 0 the status is "success" and no gateway
        // order id is made, but the app still has to call the success handler to confirm.
        long fromWallet = fromWallet(r, payable);
        if (fromWallet > num(s(wallet(uid), "amount"))) return no("Insufficient wallet balance");
        String hist = hold(uid, fromWallet, paidTo, paidToId, ref, "Debit");
        long card = payable - fromWallet;
        Map<String, Object> p = add("payments", "kind", kind, "ref", ref, "user_id", uid, "amount", String.valueOf(card),
                "wallet_amount", String.valueOf(fromWallet), "wallet_history_id", hist, "razorpay_payment_id", "", "status", "Pending", "error", "");
        p.put("razorpay_order_id", card > 0 ? "order_" + id(p) : "");
        System.out.println("Payment " + id(p) + " (" + kind + " " + ref + "): gateway " + card + ", wallet " + fromWallet);
        return ok("Payment created", "payment_id", id(p), "order_id", ref, "razorpay_order_id", s(p, "razorpay_order_id"),
                "payment_status", card == 0 ? "success" : "pending", "wallet_history_id", hist);
    }

    /** Marks a pending payment paid; returns an error text or null. */
    private String paid(Map<String, Object> p, String kind, String gatewayId) {
        // The checks run in order: kind, Pending state, then the gateway id when a card part
        // exists (blank, "0" and the payment's own order id are refused). A short wallet balance
        // leaves the payment Pending so it can be retried.
        if (p == null || !s(p, "kind").equals(kind)) return "Payment not found";
        if (!s(p, "status").equals("Pending")) return "Payment already " + s(p, "status").toLowerCase();
        if (num(s(p, "amount")) > 0 && (gatewayId.isEmpty() || gatewayId.equals("0") || gatewayId.equals(s(p, "razorpay_order_id")))) return "Payment not verified";
        if (!settle(s(p, "wallet_history_id"))) return "Insufficient wallet balance";
        p.put("status", "Paid");
        p.put("razorpay_payment_id", gatewayId);
        return null;
    }

    /** Records a failed payment and drops its wallet hold; returns the payment or null. */
    private Map<String, Object> failed(Req r, String... kinds) {
        // kinds limits which handler may fail which payment: payment_failure takes appointment and
        // pharmacy, and diagnostic_payment_failure takes diagnostic. The wallet hold is marked
        // Failed, so settle will never apply it, and because holds never moved money there is no
        // balance to restore.
        Map<String, Object> p = byId("payments", r.g("payment_id"));
        if (p == null || !s(p, "status").equals("Pending") || !List.of(kinds).contains(s(p, "kind"))) return null;
        p.put("status", "Failed");
        p.put("error", r.g("error_msg"));
        Map<String, Object> h = byId("wallet_history", s(p, "wallet_history_id"));
        if (h != null) h.put("state", "Failed");
        return p;
    }

    /**
     * cdate carries the time, but pat_notifications orders by id.
     */
    private void tell(String patientId, String title, String message, String image) {
        add("notifications", "patient_id", patientId, "title", title, "message", message, "cdate", now(), "user_image", image);
    }

    /**
     * The same actor is stored as both mby and pby. order_log and diagnostic_order_log read these
     * rows back by kind and order id.
     */
    private void log(String kind, String orderId, String by, String name, String column, String old, String changed) {
        add("order_logs", "kind", kind, "order_id", orderId, "mby", by, "pby", by, "mdate", now(), "column", column, "old", old, "new", changed, "name", name);
    }

    /**
     * The success answer has the same shape for appointments and pharmacy orders. The pharmacy
     * handler fills these keys with order date, comments, delivery type, pharmacy name and pickup
     * time.
     */
    private Map<String, Object> paymentData(String id, String date, String reason, String type, String name, String time) {
        return map("id", id, "appointment_date", date, "appointment_reason", reason, "app_type", type, "doc_name", name, "start_time", time);
    }

    // ---------------------------------------------------------------- account

    Object patient_user_check(Req r) {
        // The "email" field may hold an email or a mobile number. data is the first main account
        // found. If only family members matched by their own email or mobile, data comes out with
        // blank fields, and every other match goes in sub_user.
        List<Map<String, Object>> found = logins(r.g("email"));
        if (found.isEmpty()) return no("This email or mobile number is not registered");
        Map<String, Object> main = found.stream().filter(a -> s(a, "user_type").equals("2")).findFirst().orElse(null);
        return ok("", "data", brief(main),
                "sub_user", found.stream().filter(a -> a != main).map(this::brief).collect(Collectors.toList()));
    }

    /**
     * Lists every account reachable from the email or mobile, in the order logins() finds them.
     */
    Object list_patient_usercheck(Req r) {
        List<Map<String, Object>> found = logins(r.g("email"));
        List<Map<String, Object>> rows = found.stream().map(this::brief).collect(Collectors.toList());
        // a main account with room for more family members gets an "add" tile (id ""): the drawer opens the family form on it
        if (found.stream().anyMatch(a -> s(a, "user_type").equals("2") && all("accounts", "patient_id", id(a)).size() < MAX_SUB_USERS))
            rows.add(map("id", "", "name", "Add family member", "email", "", "mobile", "", "user_image", "", "emr_number", "",
                    "user_type", "", "patient_id", "", "relation", "", "main_name", ""));
        return list(rows);
    }

    /**
     * An id sent from the account drawer wins. Otherwise the first account whose email (any case)
     * or mobile equals the field is used, limited to user_type when one is sent. The password must
     * equal the stored text exactly. The push token sent at login replaces the stored one.
     */
    Object patient_login(Req r) {
        Map<String, Object> a = account(r.g("id"));
        if (a == null)
            a = t("accounts").stream().filter(x -> (s(x, "email").equalsIgnoreCase(r.g("email")) || s(x, "mobile").equals(r.g("email")))
                    && (r.g("user_type").isEmpty() || s(x, "user_type").equals(r.g("user_type")))).findFirst().orElse(null);
        if (a == null || r.g("email").isEmpty() && r.g("id").isEmpty()) return no("Account not found");
        if (!s(a, "password").equals(r.g("password"))) return no("Incorrect password");
        a.put("token_id", r.g("token_id"));
        return ok("Login successful", "data", brief(a));
    }

    /**
     * Uses the first account logins() finds for the number. It replaces that account's password
     * with a fresh six-digit code and sends the code through Server.sms to the number as typed.
     */
    Object forgot_password(Req r) {
        Map<String, Object> a = logins(r.g("mobile")).stream().findFirst().orElse(null);
        if (a == null) return no("This mobile number is not registered");
        String pass = code();
        a.put("password", pass);
        Server.sms(r.g("mobile"), pass);
        return ok("A new password has been sent to " + r.g("mobile"));
    }

    /**
     * Refuses a number already on an account. Unlike patient_send_otp, it also returns the code in
     * the answer.
     */
    Object send_otp(Req r) {
        if (one("accounts", "mobile", r.g("mobile")) != null) return no("This mobile number is already registered");
        String otp = code();
        otps.put(r.g("mobile"), otp);
        Server.sms(r.g("mobile"), otp);
        return ok("OTP sent to " + r.g("mobile"), "otp", otp);
    }

    /**
     * The same code goes to the email when mail_otp_check is "1". It goes to the mobile unless
     * only mail was asked for, that is when mail_otp_check is not "1" or mobile_otp_check is "1".
     * The code is not in the answer.
     */
    Object patient_send_otp(Req r) {
        String mobile = r.g("mobile"), email = r.g("email");
        if (mobile.isEmpty()) return no("Enter your mobile number");
        if (one("accounts", "mobile", mobile) != null) return no("This mobile number is already registered");
        if (!email.isEmpty() && t("accounts").stream().anyMatch(a -> s(a, "email").equalsIgnoreCase(email))) return no("This email is already registered");
        String otp = code();
        otps.put(mobile, otp);
        if (r.g("mail_otp_check").equals("1") && !email.isEmpty()) Server.sms(email, otp);
        if (!r.g("mail_otp_check").equals("1") || r.g("mobile_otp_check").equals("1")) Server.sms(mobile, otp);
        return ok("OTP sent");
    }

    /**
     * A code is used up only when it matches, so a wrong guess leaves it in place. A mobile that
     * already has an account just gets its id back. Otherwise name and password are required and a
     * new main account is created, with a welcome notification.
     */
    Object patient_verify_otp(Req r) {
        String otp = otps.get(r.g("mobile"));
        if (otp == null || !otp.equals(r.g("otp"))) return no("Invalid OTP");
        otps.remove(r.g("mobile"));
        Map<String, Object> a = one("accounts", "mobile", r.g("mobile"));
        if (a != null) return ok("OTP verified", "patient_id", id(a));
        if (r.g("name").isEmpty() || r.g("password").isEmpty()) return no("Name and password are required");
        a = newAccount("0", "2", r);
        tell(id(a), "Welcome", "Your account " + s(a, "emr_number") + " has been created", "");
        return ok("Registration successful", "patient_id", id(a));
    }

    /**
     * Sending the same mobile with the stored password updates the existing main account instead
     * of failing. A different password is refused.
     */
    Object register_patient_user(Req r) {
        Map<String, Object> a = one("accounts", "mobile", r.g("mobile"), "user_type", "2");
        if (a != null && !s(a, "password").equals(r.g("password"))) return no("This mobile number is already registered");
        if (r.g("name").isEmpty() || r.g("mobile").isEmpty() || r.g("password").isEmpty()) return no("Name, mobile and password are required");
        if (a == null) a = newAccount("0", "2", r);
        else {
            set(a, r, ACCOUNT);
            if (r.file() != null) a.put("user_image", r.file()[0]);
        }
        return ok("Registration successful", "patient_id", id(a));
    }

    /**
     * Stores the upload's path, puts its original file name in the hospital column, and uses today
     * as the date.
     */
    Object pat_reg_document(Req r) {
        if (account(r.g("patient_id")) == null) return no("Patient not found");
        if (r.file() == null) return no("Select a document");
        add("proof_documents", "patient_id", r.g("patient_id"), "document", r.file()[0], "hospital", r.file()[1], "date", today());
        return ok("Document uploaded");
    }

    Object list_patient_document(Req r) {
        return list(all("proof_documents", "patient_id", r.g("patient_id")).stream().map(d -> pick(d, "document", "hospital", "date")).collect(Collectors.toList()));
    }

    /**
     * sub_id, when sent, selects a family member instead of user_id.
     */
    Object patient_profile(Req r) {
        Map<String, Object> a = account(r.g("sub_id").isEmpty() ? r.g("user_id") : r.g("sub_id"));
        return a == null ? no("Account not found") : ok("", "data", profile(a));
    }

    /**
     * The old password must match exactly and the new one must not be blank.
     */
    Object change_password(Req r) {
        Map<String, Object> a = account(r.g("id"));
        if (a == null) return no("Account not found");
        if (!s(a, "password").equals(r.g("oldpass"))) return no("Old password is incorrect");
        if (r.g("newpass").isEmpty()) return no("Enter a new password");
        a.put("password", r.g("newpass"));
        return ok("Password changed, please log in again");
    }

    /**
     * Returns the patient's first emergency contact, in table order.
     */
    Object patient_ice(Req r) {
        Map<String, Object> ice = one("ice", "patient_id", r.g("patient_id"));
        return ice == null ? no("No emergency contact added")
                : ok("", "data", pick(ice, "id", "name", "mobile", "email", "gender", "address", "city", "state", "pincode", "image", "relation"));
    }

    /**
     * A known id updates that contact row; any other id adds a new row for patient_id. Only the
     * fields sent are changed, and a new upload replaces the image.
     */
    Object add_ice_person(Req r) {
        Map<String, Object> ice = byId("ice", r.g("id"));
        if (ice == null) ice = add("ice", "patient_id", r.g("patient_id"), "image", "");
        set(ice, r, "name", "mobile", "email", "gender", "address", "city", "state", "pincode", "relation", "sub_id");
        if (r.file() != null) ice.put("image", r.file()[0]);
        return ok("Emergency contact saved");
    }

    /**
     * Acts on sub_id when sent, otherwise on id, and changes only the BASIC fields present plus
     * the photo when one is uploaded.
     */
    Object edit_patient(Req r) {
        Map<String, Object> a = account(r.g("sub_id").isEmpty() ? r.g("id") : r.g("sub_id"));
        if (a == null) return no("Account not found");
        set(a, r, BASIC);
        if (r.file() != null) a.put("user_image", r.file()[0]);
        return ok("Profile updated");
    }

    /**
     * Writes MEDICAL fields to the account of who(r), so a family member's details can be set from
     * the main login.
     */
    Object new_add_medical(Req r) {
        Map<String, Object> a = account(who(r));
        if (a == null) return no("Account not found");
        set(a, r, MEDICAL);
        return ok("Medical details updated");
    }

    /**
     * Returns both lookup tables as they are stored, with every column.
     */
    Object blood_group(Req r) {
        return ok("", "data", t("blood_groups"), "relation", t("relations"));
    }

    /**
     * check is "Yes" while fewer than MAX_SUB_USERS family members exist, which tells the app
     * whether to offer the add form.
     */
    Object list_patient_subuser(Req r) {
        List<Map<String, Object>> subs = all("accounts", "patient_id", r.g("patient_id"));
        return ok("", "check", subs.size() < MAX_SUB_USERS ? "Yes" : "No",
                "data", subs.stream().map(a -> pick(a, "id", "name", "mobile", "relation", "user_image")).collect(Collectors.toList()));
    }

    /**
     * Only a main account (type "2") may own family members, and the count is checked before the
     * add, so it never passes MAX_SUB_USERS through this handler. The owner is notified.
     */
    Object register_sub_patient(Req r) {
        Map<String, Object> owner = account(r.g("patient_id"));
        if (owner == null || !s(owner, "user_type").equals("2")) return no("Main account not found");
        if (all("accounts", "patient_id", id(owner)).size() >= MAX_SUB_USERS) return no("You can add up to " + MAX_SUB_USERS + " family members");
        if (r.g("name").isEmpty() || r.g("relation").isEmpty()) return no("Name and relation are required");
        Map<String, Object> a = newAccount(id(owner), "5", r);
        tell(id(owner), "Family member added", s(a, "name") + " (" + s(a, "relation") + ") was added to your account", "");
        return ok("Family member added");
    }

    /**
     * Only family rows (type "5") qualify, and only name and relation change.
     */
    Object edit_patient_subuser(Req r) {
        Map<String, Object> a = account(r.g("id"));
        if (a == null || !s(a, "user_type").equals("5")) return no("Family member not found");
        if (r.g("name").isEmpty()) return no("Enter a name");
        set(a, r, "name", "relation");
        return ok("Family member updated");
    }

    // ---------------------------------------------------------------- main: home, notifications, vaccines, wallet

    Object get_slider(Req r) {
        // Sends only the image column of each slider.
        return list(t("sliders").stream().map(x -> pick(x, "image")).collect(Collectors.toList()));
    }

    /**
     * Newest first by numeric id, so "10" sorts above "9".
     */
    Object pat_notifications(Req r) {
        List<Map<String, Object>> rows = all("notifications", "patient_id", r.g("patient_id"));
        rows.sort(Comparator.comparing((Map<String, Object> n) -> num(id(n))).reversed());
        return ok("", "data", rows.stream().map(n -> pick(n, "title", "message", "cdate", "user_image")).collect(Collectors.toList()));
    }

    /**
     * The share is recorded, and each account with the given mobile is notified through its main
     * account: a patient_id of "0" marks the account as a main one. When who(r) matches no
     * account, the sender's name and image come out blank.
     */
    Object share_patient(Req r) {
        if (r.g("mobile").isEmpty()) return no("Enter a mobile number");
        Map<String, Object> me = account(who(r));
        add("profile_shares", "patient_id", r.g("patient_id"), "sub_id", r.g("sub_id"), "mobile", r.g("mobile"), "qr_code", r.g("qr_code"), "cdate", now());
        for (Map<String, Object> to : all("accounts", "mobile", r.g("mobile")))
            tell(s(to, "patient_id").equals("0") ? id(to) : s(to, "patient_id"), "Health ID shared", s(me, "name") + " shared health ID " + r.g("qr_code"), s(me, "user_image"));
        System.out.println("Share to " + r.g("mobile") + ": health ID " + r.g("qr_code"));
        return ok("Health ID shared with " + r.g("mobile"));
    }

    /**
     * doctor_name is looked up for each row, and a deleted doctor gives "". vaccineList carries
     * the whole catalogue even when the patient has no rows.
     */
    Object list_pat_vaccine(Req r) {
        List<Map<String, Object>> rows = all("patient_vaccines", "patient_id", r.g("patient_id")).stream().map(v -> {
            Map<String, Object> m = pick(v, "id", "vaccine_id", "vaccine_name", "dose", "due_date", "given_date", "doctor_id", "name");
            m.put("doctor_name", s(byId("doctors", s(v, "doctor_id")), "doctor_name"));
            return m;
        }).collect(Collectors.toList());
        List<Map<String, Object>> catalogue = t("vaccines").stream().map(v -> pick(v, "id", "vaccine_name")).collect(Collectors.toList());
        return list(rows, "vaccineList", catalogue);
    }

    /**
     * A known vaccine_id takes the catalogue name; otherwise the typed name is used, and the
     * picker's placeholder "Select vaccine" is refused. One of the two dates is required, and
     * set() normalises both because their keys end in "date".
     */
    private Object saveVaccine(Req r, Map<String, Object> row) {
        Map<String, Object> v = byId("vaccines", r.g("vaccine_id"));
        String name = v != null ? s(v, "vaccine_name") : r.g("vaccine_name");
        if (name.isEmpty() || name.equals("Select vaccine")) return no("Select a vaccine");
        if (r.g("dose").isEmpty()) return no("Select a dose");
        if (r.g("due_date").isEmpty() && r.g("given_date").isEmpty()) return no("Enter the due date or the given date");
        if (row == null) row = add("patient_vaccines", "patient_id", r.g("patient_id"));
        set(row, r, "vaccine_id", "dose", "due_date", "given_date", "doctor_id", "name");
        row.put("vaccine_name", name);
        return ok("Vaccine saved");
    }

    /**
     * Adds a new vaccine row for patient_id after the same checks as an edit.
     */
    Object pat_add_vaccine(Req r) {
        return saveVaccine(r, null);
    }

    /**
     * The row must belong to the patient, so an id from another patient reads as not found.
     */
    Object edit_vaccine(Req r) {
        Map<String, Object> row = one("patient_vaccines", "id", r.g("id"), "patient_id", r.g("patient_id"));
        return row == null ? no("Vaccine record not found") : saveVaccine(r, row);
    }

    /**
     * Removes the row only when id and patient_id both match.
     */
    Object delete_vaccine(Req r) {
        Map<String, Object> row = one("patient_vaccines", "id", r.g("id"), "patient_id", r.g("patient_id"));
        if (row == null) return no("Vaccine record not found");
        t("patient_vaccines").remove(row);
        return ok("Vaccine deleted");
    }

    /**
     * Creates the wallet at "0" on first call.
     */
    Object getwallet_amount(Req r) {
        Map<String, Object> w = wallet(r.g("user_id"));
        return ok("", "id", id(w), "amount", s(w, "amount"));
    }

    /**
     * Only Done rows, newest first. Pending and Failed holds never show.
     */
    Object wallet_history(Req r) {
        List<Map<String, Object>> rows = all("wallet_history", "user_id", r.g("user_id"), "state", "Done");
        rows.sort(Comparator.comparing((Map<String, Object> n) -> num(id(n))).reversed());
        return list(rows.stream().map(h -> pick(h, "paid_to", "paid_to_user_id", "amount", "order_id", "cdate", "amount_status")).collect(Collectors.toList()));
    }

    /**
     * Creates a pending Credit hold. The order ids are derived from its id, so hold 7 gives
     * "order_w7". Nothing reaches the balance until wallet_payment_success.
     */
    Object add_wallet(Req r) {
        long amount = num(r.g("amount"));
        if (account(r.g("user_id")) == null) return no("Account not found");
        if (amount <= 0) return no("Enter a valid amount");
        String hist = hold(r.g("user_id"), amount, "Wallet top-up", "", "", "Credit");
        return ok("", "wallet_history_id", hist, "razorpay_order_id", "order_w" + hist, "order_id", "order_w" + hist, "amount", String.valueOf(amount));
    }

    /**
     * The row must belong to the user and be a Credit, and the transaction id must not be blank or
     * "0". A row already Done or Failed makes settle refuse, and the message names that state.
     */
    Object wallet_payment_success(Req r) {
        Map<String, Object> h = byId("wallet_history", r.g("wallet_history_id"));
        if (h == null || !s(h, "user_id").equals(r.g("user_id")) || !s(h, "amount_status").equals("Credit")) return no("Top-up not found");
        if (r.g("transaction_id").isEmpty() || r.g("transaction_id").equals("0")) return no("Payment not verified");
        if (!settle(id(h))) return no("Top-up already " + s(h, "state").toLowerCase());
        h.put("transaction_id", r.g("transaction_id"));
        tell(r.g("user_id"), "Wallet", "Rs " + s(h, "amount") + " added to your wallet", "");
        return ok("Money added to your wallet", "amount", s(wallet(r.g("user_id")), "amount"));
    }

    /**
     * Marks the pending row Failed, so settle will never apply it. The balance never changed,
     * because the hold was not yet applied.
     */
    Object wallet_payment_failure(Req r) {
        Map<String, Object> h = byId("wallet_history", r.g("wallet_history_id"));
        if (h == null || !s(h, "state").equals("Pending")) return no("Top-up not found");
        h.put("state", "Failed");
        h.put("error", r.g("error_msg"));
        return ok("Payment failed, your wallet was not charged");
    }

    /**
     * A total of 500 gives a charge of 10 and a total of 510.
     */
    Object transaction_charge_calculate(Req r) {
        long a = num(r.g("total_amount"));
        if (a <= 0) return no("Invalid amount");
        return ok("", "transaction_charge", String.valueOf(charge(a)), "total", String.valueOf(a + charge(a)));
    }

    /**
     * The code matches in any case. discount_amount is what is left to pay: an amount of 300 with
     * an offer of 50 gives offer_amount 50 and discount_amount 250.
     */
    Object referral_code(Req r) {
        Map<String, Object> c = t("referral_codes").stream().filter(x -> s(x, "code").equalsIgnoreCase(r.g("code"))).findFirst().orElse(null);
        if (c == null) return no("Invalid referral code");
        long amount = num(r.g("amount")), off = offer(id(c), amount);
        return ok("Referral code applied", "original_amount", String.valueOf(amount), "offer_amount", String.valueOf(off),
                "discount_amount", String.valueOf(amount - off), "ref_id", id(c), "ref_code", s(c, "code"));
    }

    // ---------------------------------------------------------------- doctors

    private Map<String, Object> doctorRow(Map<String, Object> d, String person) {
        // favourite and the last visit are per person, found by matching sub_id against the given
        // person. The last visit is the latest confirmed or completed appointment date, found by
        // comparing ISO text. search_doctor passes "", so its favourite is normally "No".
        Map<String, Object> m = pick(d, DOCTOR);
        m.put("favourite", one("patient_doctors", "sub_id", person, "doctor_id", id(d), "favourite", "Yes") != null ? "Yes" : "No");
        m.put("appointment_date", all("appointments", "sub_id", person, "doctor_id", id(d)).stream()
                .filter(a -> s(a, "status").equals("confirmed") || s(a, "status").equals("completed"))
                .map(a -> s(a, "appointment_date")).max(String::compareTo).orElse(""));
        return m;
    }

    /**
     * Also stores a push token when one is sent. A linked doctor that no longer exists comes back
     * as a row of blanks.
     */
    Object list_pat_doc(Req r) {
        Map<String, Object> a = account(r.g("patient_id"));
        if (a != null && !r.g("token_id").isEmpty()) a.put("token_id", r.g("token_id"));
        return list(all("patient_doctors", "sub_id", who(r)).stream().map(l -> doctorRow(byId("doctors", s(l, "doctor_id")), who(r)))
                .collect(Collectors.toList()));
    }

    /**
     * Matches the emr number in any case, the mobile exactly, or any part of the name.
     */
    Object search_doctor(Req r) {
        String q = r.g("search");
        if (q.isEmpty()) return no("Enter the doctor's id or mobile number");
        List<Map<String, Object>> rows = t("doctors").stream().filter(d -> s(d, "emr_number").equalsIgnoreCase(q) || s(d, "mobile").equals(q)
                || has(d, q, "doctor_name")).map(d -> doctorRow(d, "")).collect(Collectors.toList());
        return rows.isEmpty() ? no("No doctor found for " + q) : list(rows);
    }

    /**
     * A doctor already listed for this person still answers status 1.
     */
    Object add_doctor(Req r) {
        Map<String, Object> d = byId("doctors", r.g("doctor_id"));
        if (d == null) return no("Doctor not found");
        if (one("patient_doctors", "sub_id", who(r), "doctor_id", id(d)) != null) return ok("Doctor is already in your list");
        add("patient_doctors", "patient_id", r.g("patient_id"), "sub_id", who(r), "doctor_id", id(d), "favourite", "No");
        return ok("Doctor added");
    }

    /**
     * Favouriting a doctor who is not yet listed first adds it with "No", and the toggle then
     * makes it "Yes".
     */
    Object add_favourite_doctor(Req r) {
        Map<String, Object> l = one("patient_doctors", "sub_id", who(r), "doctor_id", r.g("doctor_id"));
        if (l == null) {
            if (byId("doctors", r.g("doctor_id")) == null) return no("Doctor not found");
            l = add("patient_doctors", "patient_id", r.g("patient_id"), "sub_id", who(r), "doctor_id", r.g("doctor_id"), "favourite", "No");
        }
        l.put("favourite", s(l, "favourite").equals("Yes") ? "No" : "Yes");
        return ok(s(l, "favourite").equals("Yes") ? "Added to favourites" : "Removed from favourites");
    }

    /**
     * Lists one doctor's appointments for the patient, hiding only released and failed holds, so
     * pending, confirmed, cancelled and completed ones are all listed.
     */
    Object patient_appointments(Req r) {
        return list(all("appointments", "patient_id", r.g("patient_id"), "doctor_id", r.g("doctor_id")).stream()
                .filter(a -> !s(a, "status").equals("released") && !s(a, "status").equals("failed"))
                .map(a -> pick(a, "id", "appointment_date", "slot_time", "appointment_reason", "app_type")).collect(Collectors.toList()));
    }

    /**
     * data holds that day's slots, less those already started, ordered by start time. sdata covers
     * every date with slots for this doctor and counts the free, unstarted ones on each, so a
     * fully booked day still appears with "0". profile_status lets the app stop booking before the
     * profile is complete.
     */
    Object doctor_slots_date(Req r) {
        String date = day(r.g("date"));
        List<Map<String, Object>> slots = all("slots", "doctor_id", r.g("doctor_id"), "slot_date", date);
        slots.removeIf(x -> passed(date, s(x, "slot_start_time")));
        slots.sort(Comparator.comparing(x -> s(x, "slot_start_time")));
        Map<String, Long> free = new LinkedHashMap<>();
        for (Map<String, Object> x : all("slots", "doctor_id", r.g("doctor_id")))
            free.merge(s(x, "slot_date"), s(x, "booked").isEmpty() && !passed(s(x, "slot_date"), s(x, "slot_start_time")) ? 1L : 0L, Long::sum);
        Map<String, Object> m = list(slots.stream().map(x -> {
            Map<String, Object> o = pick(x, "id", "slot_date", "slot_start_time", "slot_name", "slot_type", "fees");
            o.put("appointment_status", s(x, "booked").isEmpty() ? "false" : "true");
            return o;
        }).collect(Collectors.toList()));
        boolean done = complete(account(r.g("patient_id")));
        m.put("profile_status", done ? 1 : 0);
        m.put("profile_msg", done ? "" : PROFILE_MSG);
        m.put("sdata", free.entrySet().stream().map(e -> map("slot_date", e.getKey(), "slot_count", String.valueOf(e.getValue()))).collect(Collectors.toList()));
        return m;
    }

    /**
     * Reserves the slot at once, as a pending appointment, so no one else can take it during
     * payment. Fees of 500 give tax 25 (5 percent) and a charge of 11 (2 percent of 525 is 10.5,
     * rounded up), for a total of 536.
     */
    Object add_app_patient(Req r) {
        Map<String, Object> slot = one("slots", "id", r.g("slot_id"), "doctor_id", r.g("doctor_id"));
        if (slot == null) return no("Select a slot");
        if (!s(slot, "booked").isEmpty()) return no("This slot is already booked");
        if (!complete(account(r.g("patient_id")))) return no(PROFILE_MSG);
        long fees = num(s(slot, "fees")), tax = Math.round(fees * 0.05), ch = charge(fees + tax);
        Map<String, Object> a = add("appointments", "doctor_id", r.g("doctor_id"), "patient_id", r.g("patient_id"), "sub_id", who(r),
                "slot_id", id(slot), "appointment_date", s(slot, "slot_date"), "slot_time", s(slot, "slot_start_time"),
                "appointment_reason", r.g("appointment_reason"), "app_type", s(slot, "slot_type"), "status", "pending",
                "app_amount", String.valueOf(fees), "tax", String.valueOf(tax), "transaction_charge", String.valueOf(ch),
                "total_amount", String.valueOf(fees + tax + ch), "pay_type", "", "cancel_reason", "");
        slot.put("booked", id(a));
        return ok("Slot reserved, please complete the payment", "app_id", id(a));
    }

    /**
     * Sends the appointment date under the key slot_date.
     */
    Object single_appoint(Req r) {
        Map<String, Object> a = byId("appointments", r.g("id"));
        if (a == null) return no("Appointment not found");
        Map<String, Object> d = byId("doctors", s(a, "doctor_id")), p = account(s(a, "sub_id"));
        Map<String, Object> m = pick(a, "slot_date=appointment_date", "slot_time", "app_amount", "tax", "transaction_charge", "total_amount", "app_type", "appointment_reason");
        m.putAll(map("patient_name", s(p, "name"), "patient_gender", s(p, "gender"), "patient_mobile", s(p, "mobile"), "doc_name", s(d, "doctor_name"),
                "doc_mobile", s(d, "mobile"), "doc_hospital", s(d, "hospital"), "doc_role", s(d, "doc_role")));
        return ok("", "data", m);
    }

    /** Re-holds the slot of an appointment whose hold was released; false when someone else took it. */
    private boolean rehold(Map<String, Object> a) {
        // Works when the slot is free or still held by this appointment. The appointment goes back
        // to pending.
        Map<String, Object> slot = byId("slots", s(a, "slot_id"));
        if (slot == null || !s(slot, "booked").isEmpty() && !s(slot, "booked").equals(id(a))) return false;
        slot.put("booked", id(a));
        a.put("status", "pending");
        return true;
    }

    /**
     * The slot is cleared only while it is still held by this appointment, so a slot someone else
     * has since booked stays theirs.
     */
    private void release(Map<String, Object> a, String status) {
        Map<String, Object> slot = byId("slots", s(a, "slot_id"));
        if (slot != null && s(slot, "booked").equals(id(a))) slot.put("booked", "");
        a.put("status", status);
    }

    /**
     * A failed or released appointment first tries to take its slot back. Each call creates a new
     * payment row, and earlier Pending ones stay as they are. The payable is the stored total less
     * any referral offer.
     */
    Object payment_autocapture_wallet(Req r) {
        Map<String, Object> a = byId("appointments", r.g("appointment_id"));
        if (a == null) return no("Appointment not found");
        String st = s(a, "status");
        if (!st.equals("pending") && !st.equals("failed") && !st.equals("released")) return no("This appointment is " + st);
        if (!st.equals("pending") && !rehold(a)) return no("This slot has been booked by someone else");
        long total = num(s(a, "total_amount"));
        Map<String, Object> d = byId("doctors", s(a, "doctor_id"));
        return startPayment("appointment", id(a), s(a, "patient_id"), total - offer(r.g("ref_id"), total), r, s(d, "doctor_name"), id(d));
    }

    /**
     * Only after paid() succeeds does the appointment become confirmed and linked to its payment.
     * cancel_appointment later refunds from that link.
     */
    Object payment_success_wallet(Req r) {
        Map<String, Object> p = byId("payments", r.g("payment_id"));
        String err = paid(p, "appointment", r.g("razorpay_payment_id"));
        if (err != null) return no(err);
        Map<String, Object> a = byId("appointments", s(p, "ref")), d = byId("doctors", s(a, "doctor_id"));
        a.put("status", "confirmed");
        a.put("pay_type", "Paid");
        a.put("payment_id", id(p));
        tell(s(a, "patient_id"), "Appointment confirmed", "Your appointment with " + s(d, "doctor_name") + " on " + s(a, "appointment_date")
                + " at " + s(a, "slot_time") + " is confirmed", s(d, "user_image"));
        return ok("Payment successful", "data", paymentData(id(a), s(a, "appointment_date"), s(a, "appointment_reason"), s(a, "app_type"),
                s(d, "doctor_name"), s(a, "slot_time")));
    }

    /**
     * A failed appointment payment frees the slot with status failed, so
     * payment_autocapture_wallet can take it back later. A failed pharmacy payment leaves the
     * order unchanged apart from a log line.
     */
    Object payment_failure(Req r) {
        Map<String, Object> p = failed(r, "appointment", "pharmacy");
        if (p == null) return no("Payment not found");
        if (s(p, "kind").equals("appointment")) release(byId("appointments", s(p, "ref")), "failed");
        else log("pharmacy", s(p, "ref"), "0", "Patient", "payment", "Pending", "Failed");
        return ok("Payment failed: " + r.g("error_msg"));
    }

    /**
     * Lets the app give up a pending or failed hold, so the slot is offered again.
     */
    Object app_blocktime_reload(Req r) {
        Map<String, Object> a = byId("appointments", r.g("id"));
        if (a == null) return no("Appointment not found");
        if (!s(a, "status").equals("pending") && !s(a, "status").equals("failed")) return no("Nothing to release");
        release(a, "released");
        return ok("Slot released");
    }

    /**
     * Upcoming means confirmed and dated today or later. Past means completed, or confirmed with a
     * date before today. Rows are ordered by date then time, and past ones are reversed so the
     * newest comes first.
     */
    private List<Map<String, Object>> appointments(String patientId, boolean upcoming) {
        List<Map<String, Object>> rows = all("appointments", "patient_id", patientId).stream().filter(a -> {
            String st = s(a, "status");
            boolean future = s(a, "appointment_date").compareTo(today()) >= 0;
            return upcoming ? st.equals("confirmed") && future : st.equals("completed") || st.equals("confirmed") && !future;
        }).sorted(Comparator.comparing((Map<String, Object> a) -> s(a, "appointment_date") + s(a, "slot_time"))).collect(Collectors.toList());
        if (!upcoming) java.util.Collections.reverse(rows);
        return rows;
    }

    private Map<String, Object> appointmentRow(Map<String, Object> a) {
        Map<String, Object> d = byId("doctors", s(a, "doctor_id"));
        Map<String, Object> m = pick(a, "id", "app_type", "appointment_date", "slot_time", "appointment_reason", "doctor_id");
        m.putAll(map("name", s(d, "doctor_name"), "emr_number", s(d, "emr_number"), "user_image", s(d, "user_image")));
        return m;
    }

    Object pat_upcoming_appointments(Req r) {
        return list(appointments(r.g("patient_id"), true).stream().map(this::appointmentRow).collect(Collectors.toList()));
    }

    Object pat_past_appointments(Req r) {
        return list(appointments(r.g("patient_id"), false).stream().map(this::appointmentRow).collect(Collectors.toList()));
    }

    /**
     * Any type other than "past" searches upcoming appointments. The match runs on the mapped row,
     * so doctor name and emr number are searchable.
     */
    Object pat_search_appointment(Req r) {
        String q = r.g("search");
        if (q.isEmpty()) return no("Enter a search text");
        return list(appointments(r.g("patient_id"), !r.g("type").equals("past")).stream().map(this::appointmentRow)
                .filter(m -> has(m, q, "name", "emr_number", "appointment_reason", "appointment_date")).collect(Collectors.toList()));
    }

    /**
     * The appointment must belong to the patient. data is a one-element list.
     */
    Object upcoming_events_single(Req r) {
        Map<String, Object> a = one("appointments", "id", r.g("app_id"), "patient_id", r.g("patient_id"));
        if (a == null) return no("Appointment not found");
        Map<String, Object> d = byId("doctors", s(a, "doctor_id")), p = account(s(a, "sub_id"));
        Map<String, Object> m = pick(a, "app_id=id", "slot_id", "appointment_date", "appointment_reason", "app_type", "doctor_id", "slot_time", "pay_type");
        m.putAll(map("doc_name", s(d, "doctor_name"), "doc_mobile", s(d, "mobile"), "doc_email", s(d, "email"), "doc_gender", s(d, "gender"),
                "doc_user_image", s(d, "user_image"), "doc_emr_number", s(d, "emr_number"), "doc_address", s(d, "address"), "doc_state", s(d, "state"),
                "doc_city", s(d, "city"), "doc_pincode", s(d, "pincode"), "pat_name", s(p, "name"), "pat_mobile", s(p, "mobile"),
                "pat_email", s(p, "email"), "pat_gender", s(p, "gender")));
        return ok("", "data", List.of(m));
    }

    /**
     * Opens only for a confirmed online appointment dated today. The channel name is derived from
     * the appointment id, the token is new random hex on each call, and app_id is a fixed
     * non-empty text, as RtcEngine.create requires.
     */
    Object appoint_time_cal(Req r) {
        Map<String, Object> a = byId("appointments", r.g("id"));
        if (a == null) return no("Appointment not found");
        if (!s(a, "status").equals("confirmed")) return no("This appointment is not confirmed");
        if (!s(a, "app_type").equals("Online")) return no("Your appointment is Offline");
        if (!s(a, "appointment_date").equals(today())) return no("The call opens on " + s(a, "appointment_date"));
        return ok("Joining the call", "channel_name", "appt_" + id(a), "token", Long.toHexString(random.nextLong()),
                "app_id", "local-video", "app_certificate", "local-certificate");
    }

    /**
     * The slot is freed first. The refund is the gateway part plus the wallet part of the linked
     * payment, and it goes to the wallet: 200 by card and 100 from the wallet puts 300 back. A
     * pending appointment has no payment_id, so nothing is refunded.
     */
    Object cancel_appointment(Req r) {
        Map<String, Object> a = byId("appointments", r.g("id"));
        if (a == null) return no("Appointment not found");
        if (!s(a, "status").equals("confirmed") && !s(a, "status").equals("pending")) return no("This appointment cannot be cancelled");
        if (r.g("appointment_reason").isEmpty()) return no("Enter a reason");
        release(a, "cancelled");
        a.put("cancel_reason", r.g("appointment_reason"));
        Map<String, Object> p = byId("payments", s(a, "payment_id")), d = byId("doctors", s(a, "doctor_id"));
        long refund = num(s(p, "amount")) + num(s(p, "wallet_amount"));
        if (refund > 0) credit(s(a, "patient_id"), refund, "Refund: " + s(d, "doctor_name"), id(a));
        tell(s(a, "patient_id"), "Appointment cancelled", "Your appointment with " + s(d, "doctor_name") + " on " + s(a, "appointment_date")
                + " was cancelled" + (refund > 0 ? "; Rs " + refund + " refunded to your wallet" : ""), s(d, "user_image"));
        return ok("Appointment cancelled");
    }

    /**
     * release(a, "confirmed") frees the old slot while keeping the status, and picking the same
     * slot again is allowed. The fee amounts are not recalculated for the new slot.
     */
    Object edit_appointment(Req r) {
        Map<String, Object> a = byId("appointments", r.g("id"));
        if (a == null || !s(a, "status").equals("confirmed")) return no("Only a confirmed appointment can be rescheduled");
        Map<String, Object> slot = one("slots", "id", r.g("slot_id"), "doctor_id", s(a, "doctor_id"));
        if (slot == null) return no("Select a slot");
        if (!s(slot, "booked").isEmpty() && !s(slot, "booked").equals(id(a))) return no("This slot is already booked");
        release(a, "confirmed");
        slot.put("booked", id(a));
        a.putAll(map("slot_id", id(slot), "appointment_date", s(slot, "slot_date"), "slot_time", s(slot, "slot_start_time"), "app_type", s(slot, "slot_type")));
        if (!r.g("appointment_reason").isEmpty()) a.put("appointment_reason", r.g("appointment_reason"));
        Map<String, Object> d = byId("doctors", s(a, "doctor_id"));
        tell(s(a, "patient_id"), "Appointment rescheduled", "Your appointment with " + s(d, "doctor_name") + " is now on "
                + s(a, "appointment_date") + " at " + s(a, "slot_time"), s(d, "user_image"));
        return ok("Appointment rescheduled");
    }

    /**
     * Adds the notes, tests and prescriptions stored under this appointment id.
     */
    Object single_appointment(Req r) {
        Map<String, Object> a = byId("appointments", r.g("id"));
        if (a == null) return no("Appointment not found");
        Map<String, Object> p = account(s(a, "sub_id"));
        Map<String, Object> m = pick(a, "appointment_date", "slot_time", "appointment_reason", "app_type");
        m.putAll(map("patient_name", s(p, "name"), "patient_emr_number", s(p, "emr_number"), "patient_mobile", s(p, "mobile"),
                "patient_email", s(p, "email"), "patient_address", s(p, "address"), "patient_city", s(p, "city"), "patient_state", s(p, "state")));
        return ok("", "data", m,
                "notes", all("notes", "appointment_id", id(a)).stream().map(n -> pick(n, "title", "summary")).collect(Collectors.toList()),
                "test", all("app_tests", "appointment_id", id(a)).stream().map(n -> pick(n, "test_name", "test_image", "file_type")).collect(Collectors.toList()),
                "prescription", all("prescriptions", "appointment_id", id(a)).stream().map(n -> pick(n, "doc_name", "pres_image", "file_type")).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- medical records

    Object list_medical_records(Req r) {
        // Each of the person's categories comes with its records nested under category_array.
        return list(all("categories", "sub_id", who(r)).stream().map(c -> map("category_id", id(c), "category_name", s(c, "category_name"),
                "category_array", all("records", "category_id", id(c)).stream().map(x -> pick(x, RECORD)).collect(Collectors.toList())))
                .collect(Collectors.toList()));
    }

    /**
     * Names must be unique per person, ignoring case.
     */
    Object add_category(Req r) {
        String name = r.g("category_name");
        if (name.isEmpty()) return no("Enter a category name");
        if (all("categories", "sub_id", who(r)).stream().anyMatch(c -> s(c, "category_name").equalsIgnoreCase(name))) return no("This category already exists");
        add("categories", "patient_id", r.g("patient_id"), "sub_id", who(r), "category_name", name);
        return ok("Category added");
    }

    /**
     * A missing category gives status 0 but still carries an empty category_array and the profile
     * flags.
     */
    Object single_medical_record(Req r) {
        Map<String, Object> c = byId("categories", r.g("category_id"));
        boolean done = complete(account(r.g("patient_id")));
        Map<String, Object> m = c == null ? no("Category not found") : ok("");
        m.putAll(map("category_array", all("records", "category_id", r.g("category_id")).stream().map(x -> pick(x, RECORD)).collect(Collectors.toList()),
                "profile_status", done ? 1 : 0, "profile_msg", done ? "" : PROFILE_MSG));
        return m;
    }

    /**
     * The extension is the text after the last dot, lowercased: "Scan.JPG" gives "jpg" and
     * file_type "Image", and anything unknown is "pdf". A name without a dot is taken whole as the
     * extension. The size is bytes over 1048576, so 2097152 shows as "2.00 Mb". f[2] must be
     * numeric, or Long.parseLong throws.
     */
    private static void putFile(Map<String, Object> rec, String[] f) {
        String ext = f[1].toLowerCase().replaceAll(".*\\.", "");
        rec.putAll(map("doc_image", f[0], "file_name", f[1], "file_size", String.format("%.2f Mb", Long.parseLong(f[2]) / 1048576.0),
                "file_type", ext.matches("jpe?g|png|gif|webp|bmp") ? "Image" : ext.matches("mp4|3gp|mkv|mov|avi|webm") ? "video" : "pdf"));
    }

    /**
     * The record takes sub_id from its category, so it belongs to that category's person. The date
     * goes through day().
     */
    Object add_medical_records(Req r) {
        Map<String, Object> c = byId("categories", r.g("category_id"));
        if (c == null) return no("Category not found");
        if (r.file() == null) return no("Select a file");
        if (r.g("date").isEmpty()) return no("Select a date");
        Map<String, Object> rec = add("records", "category_id", id(c), "patient_id", r.g("patient_id"), "sub_id", s(c, "sub_id"),
                "doc_name", r.g("doctor"), "doc_date", day(r.g("date")), "doctor_id", "", "appointment_id", "");
        putFile(rec, r.file());
        return ok("Record added");
    }

    /**
     * The category changes only to one that exists, and blank fields keep their values. A new
     * upload replaces all four file columns.
     */
    Object edit_medical_records(Req r) {
        Map<String, Object> rec = byId("records", r.g("id"));
        if (rec == null) return no("Record not found");
        if (byId("categories", r.g("category_id")) != null) rec.put("category_id", r.g("category_id"));
        if (!r.g("doctor").isEmpty()) rec.put("doc_name", r.g("doctor"));
        if (!r.g("date").isEmpty()) rec.put("doc_date", day(r.g("date")));
        if (r.file() != null) putFile(rec, r.file());
        return ok("Record updated");
    }

    /**
     * Removes the record by id alone.
     */
    Object delete_medical_records(Req r) {
        Map<String, Object> rec = byId("records", r.g("id"));
        if (rec == null) return no("Record not found");
        t("records").remove(rec);
        return ok("Record deleted");
    }

    // ---------------------------------------------------------------- sharing

    private Object share(Req r, String kind) {
        // The target is chosen in order: a pharmacy or centre id, then a mobile number, then a
        // doctor. A stored document or a link is required. A pharmacy or centre share also creates
        // an "Order initiated" order numbered 1000 plus its id (id 5 gives "PO1005" or "DO1005"),
        // whose totals start from its items, so 0 while it has none. Every share adds a shares
        // row.
        String to = kind.equals("pharmacy") ? r.g("pharmacy_id") : r.g("diagnostic_id");
        Map<String, Object> doc = byId("records", r.g("document_id"));
        if (doc == null && r.g("link").isEmpty()) return no("Nothing to share");
        String fileType = doc != null ? s(doc, "file_type") : "link", file = doc != null ? s(doc, "doc_image") : r.g("link");
        Map<String, Object> me = account(s(doc, "sub_id").isEmpty() ? r.g("patient_id") : s(doc, "sub_id"));
        Map<String, Object> row;
        if (!to.isEmpty()) {
            Map<String, Object> place = byId(kind.equals("pharmacy") ? "pharmacies" : "diagnostics", to);
            if (place == null) return no("Not found");
            row = map("usercheck", kind, "name", s(place, "name"), "emr_number", s(place, "digidoc_id"), "mobile", s(place, "contact_number"));
            String docName = doc != null ? s(doc, "doc_name") : s(byId("doctors", r.g("doctor_id")), "doctor_name");
            Map<String, Object> o;
            if (kind.equals("pharmacy")) {
                o = add("pharmacy_orders", "patient_id", r.g("patient_id"), "pharmacy_id", to, "document_id", r.g("document_id"), "doc_name", docName,
                        "appointment_date", s(doc, "doc_date"), "comments", r.g("comments"), "file_type", fileType, "file_name", file,
                        "order_date", today(), "order_status", "Order initiated", "common_status", "Pending", "delivery_fees", s(place, "delivery_fees"),
                        "payment_status", "", "pay_type", "", "delivery_type", "", "delivery_address", "", "pickup_date", "", "pickup_time", "");
                o.put("unique_order_id", "PO" + (1000 + num(id(o))));
                pharmacyTotal(o);
            } else {
                o = add("diagnostic_orders", "patient_id", r.g("patient_id"), "diagnostic_id", to, "document_id", r.g("document_id"), "source", "share",
                        "doctor_name", docName, "doctor_id", r.g("doctor_id"), "comments", r.g("comments"), "file_type", fileType, "file_name", file,
                        "file_path", file, "order_date", today(), "order_status", "Order initiated", "pay_type", "", "slot_id", "0", "slot_date", "",
                        "start_time", "", "test_type", "", "home_test", "0", "payment_id", "");
                o.put("unique_order_id", "DO" + (1000 + num(id(o))));
                centreTotal(o);
            }
            log(kind.equals("pharmacy") ? "pharmacy" : "diagnostic", id(o), "0", s(me, "name"), "order_status", "", "Order initiated");
            tell(r.g("patient_id"), "Prescription shared", "Order " + s(o, "unique_order_id") + " sent to " + s(place, "name"), s(place, "logo"));
        } else if (!r.g("mobile").isEmpty()) {
            Map<String, Object> user = one("accounts", "mobile", r.g("mobile"));
            row = map("usercheck", "other", "name", r.g("name"), "emr_number", s(user, "emr_number"), "mobile", r.g("mobile"));
            if (user != null) tell(s(user, "patient_id").equals("0") ? id(user) : s(user, "patient_id"), "Record shared",
                    s(me, "name") + " shared a medical record with you", s(me, "user_image"));
            System.out.println("Share to " + r.g("mobile") + ": " + file);
        } else if (byId("doctors", r.g("doctor_id")) != null) {
            Map<String, Object> d = byId("doctors", r.g("doctor_id"));
            row = map("usercheck", "doctor", "name", s(d, "doctor_name"), "emr_number", s(d, "emr_number"), "mobile", s(d, "mobile"));
        } else return no("Choose whom to share with");
        row.putAll(map("patient_id", r.g("patient_id"), "document_id", r.g("document_id"), "comments", r.g("comments"), "link", r.g("link")));
        // add gives the row a fresh id, and the target's fields are then copied in.
        add("shares").putAll(row);
        return ok("Shared with " + row.get("name"));
    }

    Object share_pharmacy(Req r) {
        return share(r, "pharmacy");
    }

    Object patient_share_diagnostic(Req r) {
        return share(r, "diagnostic");
    }

    /**
     * Lists everyone this document was shared with, as stored in the shares rows.
     */
    Object list_shared_doc(Req r) {
        return list(all("shares", "patient_id", r.g("patient_id"), "document_id", r.g("document_id")).stream()
                .map(x -> pick(x, "usercheck", "name", "emr_number", "mobile")).collect(Collectors.toList()));
    }

    /** Places tied to the hospital of the doctor who wrote the document. */
    private List<Map<String, Object>> inhouse(String table, Req r) {
        // Follows the document to its doctor and the doctor to their hospital. A missing link
        // anywhere in that chain gives an empty list.
        String hospital = s(byId("doctors", s(byId("records", r.g("document_id")), "doctor_id")), "hospital");
        return hospital.isEmpty() ? new ArrayList<>() : all(table, "hospital", hospital);
    }

    // ---------------------------------------------------------------- pharmacies and pharmacy orders

    private Map<String, Object> pharmacyRow(Map<String, Object> p, String patientId) {
        // order_status is that of the patient's latest order here, taken from the last row because
        // the table is in creation order.
        Map<String, Object> m = pick(p, PHARMACY);
        m.put("favourite", one("patient_pharmacies", "patient_id", patientId, "pharmacy_id", id(p), "favourite", "Yes") != null ? "Yes" : "No");
        List<Map<String, Object>> orders = all("pharmacy_orders", "patient_id", patientId, "pharmacy_id", id(p));
        m.put("order_status", orders.isEmpty() ? "" : s(orders.get(orders.size() - 1), "order_status"));
        return m;
    }

    /**
     * Adds the favourite and order fields for the patient given in the request to each pharmacy.
     */
    private List<Map<String, Object>> pharmacyRows(List<Map<String, Object>> rows, Req r) {
        return rows.stream().map(p -> pharmacyRow(p, r.g("patient_id"))).collect(Collectors.toList());
    }

    /**
     * The pharmacies the patient added, in the order they were added.
     */
    private List<Map<String, Object>> myPharmacies(Req r) {
        return all("patient_pharmacies", "patient_id", r.g("patient_id")).stream().map(l -> byId("pharmacies", s(l, "pharmacy_id"))).collect(Collectors.toList());
    }

    /**
     * Only the pharmacies on the patient's list.
     */
    Object pharmacy_list(Req r) {
        return list(pharmacyRows(myPharmacies(r), r));
    }

    /**
     * Matches the text against name, digidoc id, phone number and city.
     */
    Object search_pharmacy(Req r) {
        if (r.g("search").isEmpty()) return no("Enter a search text");
        return list(pharmacyRows(t("pharmacies").stream().filter(p -> has(p, r.g("search"), "name", "digidoc_id", "contact_number", "city"))
                .collect(Collectors.toList()), r));
    }

    /**
     * Lists every pharmacy not yet on the patient's list.
     */
    Object pharmacy_all_list(Req r) {
        List<Map<String, Object>> mine = myPharmacies(r);
        return list(pharmacyRows(t("pharmacies").stream().filter(p -> !mine.contains(p)).collect(Collectors.toList()), r));
    }

    /**
     * Lists all pharmacies, nearest to the request's coordinates first.
     */
    Object near_by_pharmacy(Req r) {
        return list(pharmacyRows(near(t("pharmacies"), r), r));
    }

    /**
     * Answers status 1 even when both lists are empty.
     */
    Object all_pharmacy_list(Req r) {
        return ok("", "pharmacy_list", pharmacyRows(myPharmacies(r), r), "inhouse_list", pharmacyRows(inhouse("pharmacies", r), r));
    }

    Object add_pharmacy(Req r) {
        if (byId("pharmacies", r.g("pharmacy_id")) == null) return no("Pharmacy not found");
        if (one("patient_pharmacies", "patient_id", r.g("patient_id"), "pharmacy_id", r.g("pharmacy_id")) != null) return no("This pharmacy is already in your list");
        add("patient_pharmacies", "patient_id", r.g("patient_id"), "pharmacy_id", r.g("pharmacy_id"), "favourite", "No");
        return ok("Pharmacy added");
    }

    /** Flips the patient's favourite mark on a pharmacy or centre, adding it to the list first when it isn't there. */
    private Object favourite(String table, String links, String key, String missing, Req r) {
        // The place must exist. A place that is not yet listed is added with "No", so the toggle
        // makes it "Yes".
        if (byId(table, r.g(key)) == null) return no(missing);
        Map<String, Object> l = one(links, "patient_id", r.g("patient_id"), key, r.g(key));
        if (l == null) l = add(links, "patient_id", r.g("patient_id"), key, r.g(key), "favourite", "No");
        l.put("favourite", s(l, "favourite").equals("Yes") ? "No" : "Yes");
        return ok(s(l, "favourite").equals("Yes") ? "Added to favourites" : "Removed from favourites");
    }

    Object add_favourite_pharmacy(Req r) {
        return favourite("pharmacies", "patient_pharmacies", "pharmacy_id", "Pharmacy not found", r);
    }

    /**
     * Removes the patient's link to the pharmacy; the pharmacy itself stays.
     */
    Object delete_pharmacy_patient(Req r) {
        Map<String, Object> l = one("patient_pharmacies", "patient_id", r.g("patient_id"), "pharmacy_id", r.g("pharmacy_id"));
        if (l == null) return no("This pharmacy is not in your list");
        t("patient_pharmacies").remove(l);
        return ok("Pharmacy removed");
    }

    /**
     * Each line total is the rounded amount times the rounded quantity, so 12.5 × 3 gives 39. The
     * order total leaves out the delivery fee and the 2 percent charge, which is stored on its
     * own; centreTotal, by contrast, adds the charge into the total.
     */
    private void pharmacyTotal(Map<String, Object> o) {
        long sum = 0;
        for (Map<String, Object> m : all("medicines", "order_id", id(o))) {
            m.put("total", String.valueOf(num(s(m, "amount")) * num(s(m, "quantity"))));
            sum += num(s(m, "total"));
        }
        o.put("total_amount", String.valueOf(sum));
        o.put("transaction_charge", String.valueOf(charge(sum)));
    }

    private Map<String, Object> pharmacyOrderRow(Map<String, Object> o) {
        Map<String, Object> p = byId("pharmacies", s(o, "pharmacy_id"));
        Map<String, Object> m = pick(o, "order_id=id", "unique_order_id", "pharmacy_id", "appointment_date", "comments", "common_status", "delivery_type",
                "doc_name", "file_name", "file_type", "order_date", "order_status", "total_amount", "payment_status", "pay_type");
        m.putAll(map("pharmacy_name", s(p, "name"), "pharmacy_logo", s(p, "logo"), "pharmacy_digidoc", s(p, "digidoc_id")));
        return m;
    }

    /**
     * Newest first by numeric id.
     */
    private List<Map<String, Object>> pharmacyOrders(String patientId) {
        List<Map<String, Object>> rows = all("pharmacy_orders", "patient_id", patientId);
        rows.sort(Comparator.comparing((Map<String, Object> o) -> num(id(o))).reversed());
        return rows;
    }

    /**
     * Any status other than Completed or Cancelled counts as pending.
     */
    private static boolean pending(Map<String, Object> o) {
        return !s(o, "order_status").equals("Completed") && !s(o, "order_status").equals("Cancelled");
    }

    /**
     * Filters only when type is "pending"; any other type lists every order.
     */
    Object pharmacy_orders_pending(Req r) {
        return list(pharmacyOrders(r.g("patient_id")).stream().filter(o -> !r.g("type").equals("pending") || pending(o))
                .map(this::pharmacyOrderRow).collect(Collectors.toList()));
    }

    Object search_pharmacy_orders(Req r) {
        if (r.g("search").isEmpty()) return no("Enter a search text");
        return list(pharmacyOrders(r.g("patient_id")).stream().map(this::pharmacyOrderRow)
                .filter(m -> has(m, r.g("search"), "unique_order_id", "pharmacy_name", "doc_name", "order_date", "order_status")).collect(Collectors.toList()));
    }

    /**
     * The pharmacy row with this patient's orders from it.
     */
    Object pharmacy_patient_view(Req r) {
        Map<String, Object> p = byId("pharmacies", r.g("pharmacy_id"));
        if (p == null) return no("Pharmacy not found");
        return ok("", "pharmacy", pharmacyRow(p, r.g("patient_id")), "data", all("pharmacy_orders", "patient_id", r.g("patient_id"), "pharmacy_id", id(p))
                .stream().map(this::pharmacyOrderRow).collect(Collectors.toList()));
    }

    /**
     * patient_id is checked only when sent.
     */
    private Map<String, Object> pharmacyOrder(Req r, String idKey) {
        Map<String, Object> o = byId("pharmacy_orders", r.g(idKey));
        return o != null && (r.g("patient_id").isEmpty() || s(o, "patient_id").equals(r.g("patient_id"))) ? o : null;
    }

    /**
     * Full order view with the medicine lines and the pharmacy's delivery and credit flags.
     */
    private Object orderView(Map<String, Object> o) {
        Map<String, Object> p = byId("pharmacies", s(o, "pharmacy_id"));
        List<Map<String, Object>> meds = all("medicines", "order_id", id(o)).stream().map(m -> pick(m, MEDICINE)).collect(Collectors.toList());
        Map<String, Object> m = ok("");
        m.putAll(pharmacyOrderRow(o));
        m.putAll(pick(o, "delivery_fees", "transaction_charge", "delivery_address", "pickup_date", "pickup_time"));
        m.putAll(map("delivery", s(p, "delivery"), "credit", s(p, "credit"), "data", meds));
        return m;
    }

    Object order_view_pharmacy(Req r) {
        Map<String, Object> o = pharmacyOrder(r, "order_id");
        return o == null ? no("Order not found") : orderView(o);
    }

    /**
     * Lines may change only while the order waits for approval and is unpaid.
     */
    private boolean editable(Map<String, Object> o) {
        return o != null && s(o, "order_status").equals("Waiting for approval") && !s(o, "payment_status").equals("Paid");
    }

    /**
     * The old and new quantity are logged before the change. Totals are then recalculated and the
     * whole order is returned.
     */
    Object update_medicine(Req r) {
        Map<String, Object> o = pharmacyOrder(r, "order_id");
        if (!editable(o)) return no("This order can no longer be changed");
        Map<String, Object> med = one("medicines", "id", r.g("id"), "order_id", id(o));
        if (med == null) return no("Medicine not found");
        long q = num(r.g("quantity"));
        if (q < 1) return no("Quantity must be at least 1");
        log("pharmacy", id(o), "0", s(account(s(o, "patient_id")), "name"), "quantity " + s(med, "medicine_name"), s(med, "quantity"), String.valueOf(q));
        med.put("quantity", String.valueOf(q));
        pharmacyTotal(o);
        return orderView(o);
    }

    /**
     * An order keeps at least one medicine. The total is recalculated before the removal is
     * logged.
     */
    Object delete_medicine_new(Req r) {
        Map<String, Object> o = byId("pharmacy_orders", r.g("order_id"));
        if (!editable(o)) return no("This order can no longer be changed");
        Map<String, Object> med = one("medicines", "id", r.g("id"), "order_id", id(o));
        if (med == null) return no("Medicine not found");
        if (all("medicines", "order_id", id(o)).size() == 1) return no("An order needs at least one medicine");
        t("medicines").remove(med);
        pharmacyTotal(o);
        log("pharmacy", id(o), "0", s(account(s(o, "patient_id")), "name"), "medicine", s(med, "medicine_name"), "Removed");
        return ok("Medicine removed");
    }

    /**
     * Pharmacy log rows for the order, in the order they were written.
     */
    Object order_log(Req r) {
        return list(all("order_logs", "kind", "pharmacy", "order_id", r.g("order_id")).stream().map(x -> pick(x, LOG)).collect(Collectors.toList()));
    }

    /**
     * Any pending, unpaid order may be cancelled.
     */
    Object reject_order(Req r) {
        Map<String, Object> o = pharmacyOrder(r, "id");
        if (o == null) return no("Order not found");
        if (!pending(o) || s(o, "payment_status").equals("Paid")) return no("This order cannot be cancelled");
        log("pharmacy", id(o), "0", s(account(s(o, "patient_id")), "name"), "order_status", s(o, "order_status"), "Cancelled");
        o.put("order_status", "Cancelled");
        o.put("common_status", "Cancelled");
        tell(s(o, "patient_id"), "Order cancelled", "Pharmacy order " + s(o, "unique_order_id") + " was cancelled", "");
        return ok("Order cancelled");
    }

    /**
     * Nothing is written until every check passes. The payable is the total, plus the delivery fee
     * for Delivery, plus the charge unless COD, less any offer: 400 + 30 + 8 − 50 = 388. COD
     * confirms at once with payment Pending. Otherwise a payment starts and the order stays
     * editable until it is paid.
     */
    Object patient_order_wallet(Req r) {
        Map<String, Object> o = pharmacyOrder(r, "order_id");
        if (!editable(o)) return no("This order cannot be paid now");
        Map<String, Object> p = byId("pharmacies", s(o, "pharmacy_id"));
        boolean delivery = r.g("delivery_type").equals("Delivery"), cod = r.g("pay_type").equals("COD");
        if (r.g("delivery_type").isEmpty() || r.g("pay_type").isEmpty()) return no("Choose how to receive and how to pay");
        if (delivery && !s(p, "delivery").equals("Yes")) return no("This pharmacy does not deliver");
        if (delivery && r.g("delivery_address").isEmpty()) return no("Enter the delivery address");
        if (!delivery && (r.g("pickup_date").isEmpty() || r.g("pickup_time").isEmpty())) return no("Choose the pickup date and time");
        if (cod && !s(p, "credit").equals("Yes")) return no("This pharmacy does not accept cash on delivery");
        set(o, r, "pickup_date", "pickup_time", "delivery_address", "delivery_type", "pay_type");
        long payable = num(s(o, "total_amount")) + (delivery ? num(s(o, "delivery_fees")) : 0) + (cod ? 0 : num(s(o, "transaction_charge")));
        long off = offer(r.g("ref_id"), payable);
        o.putAll(map("ref_id", r.g("ref_id"), "offer_amount", String.valueOf(off)));
        payable -= off;
        String name = s(account(s(o, "patient_id")), "name");
        if (cod) {
            log("pharmacy", id(o), "0", name, "order_status", s(o, "order_status"), "Confirmed");
            o.putAll(map("order_status", "Confirmed", "common_status", "Confirmed", "payment_status", "Pending"));
            tell(s(o, "patient_id"), "Order confirmed", "Pharmacy order " + s(o, "unique_order_id") + " confirmed, pay Rs " + payable + " on delivery", s(p, "logo"));
            return ok("Order confirmed", "order_id", id(o), "payment_id", "", "razorpay_order_id", "", "wallet_history_id", "", "payment_status", "Pending");
        }
        return startPayment("pharmacy", id(o), s(o, "patient_id"), payable, r, s(p, "name"), id(p));
    }

    /**
     * Once paid() succeeds, the order is marked confirmed and paid online and is linked to its
     * payment.
     */
    Object pharmacy_payment_success_wallet(Req r) {
        Map<String, Object> pay = byId("payments", r.g("payment_id"));
        String err = paid(pay, "pharmacy", r.g("razorpay_payment_id"));
        if (err != null) return no(err);
        Map<String, Object> o = byId("pharmacy_orders", s(pay, "ref")), p = byId("pharmacies", s(o, "pharmacy_id"));
        log("pharmacy", id(o), "0", s(account(s(o, "patient_id")), "name"), "payment_status", "Pending", "Paid");
        o.putAll(map("order_status", "Confirmed", "common_status", "Confirmed", "payment_status", "Paid", "pay_type", "Online", "payment_id", id(pay)));
        tell(s(o, "patient_id"), "Order paid", "Pharmacy order " + s(o, "unique_order_id") + " is paid and confirmed", s(p, "logo"));
        return ok("Payment successful", "data", paymentData(id(o), s(o, "order_date"), s(o, "comments"), s(o, "delivery_type"), s(p, "name"), s(o, "pickup_time")));
    }

    // ---------------------------------------------------------------- diagnostic centres, tests, slots, orders

    private Map<String, Object> centreRow(Map<String, Object> d, String patientId) {
        // Uses the same pattern as pharmacyRow, with the patient's latest order at this centre.
        Map<String, Object> m = pick(d, CENTRE);
        m.put("favourite", one("patient_diagnostics", "patient_id", patientId, "diagnostic_id", id(d), "favourite", "Yes") != null ? "Yes" : "No");
        List<Map<String, Object>> orders = all("diagnostic_orders", "patient_id", patientId, "diagnostic_id", id(d));
        m.put("order_status", orders.isEmpty() ? "" : s(orders.get(orders.size() - 1), "order_status"));
        return m;
    }

    /**
     * Adds the favourite and order fields for the patient given in the request to each centre.
     */
    private List<Map<String, Object>> centreRows(List<Map<String, Object>> rows, Req r) {
        return rows.stream().map(d -> centreRow(d, r.g("patient_id"))).collect(Collectors.toList());
    }

    /**
     * The centres the patient added, in the order they were added.
     */
    private List<Map<String, Object>> myCentres(Req r) {
        return all("patient_diagnostics", "patient_id", r.g("patient_id")).stream().map(l -> byId("diagnostics", s(l, "diagnostic_id"))).collect(Collectors.toList());
    }

    Object patient_all_diagnostic_list(Req r) {
        return list(centreRows(myCentres(r), r));
    }

    /**
     * With a patient_id only that patient's centres are searched; without one, all centres are.
     */
    Object search_diagnostic_center(Req r) {
        if (r.g("search").isEmpty()) return no("Enter a search text");
        List<Map<String, Object>> pool = r.g("patient_id").isEmpty() ? t("diagnostics") : myCentres(r);
        return list(centreRows(pool.stream().filter(d -> has(d, r.g("search"), "name", "digidoc_id", "contact_number", "city")).collect(Collectors.toList()), r));
    }

    /**
     * Lists all centres, nearest to the request's coordinates first.
     */
    Object near_by_diagnostic(Req r) {
        return list(centreRows(near(t("diagnostics"), r), r));
    }

    /**
     * The patient's centres alongside the centres tied to the document's hospital.
     */
    Object patient_inhouse_diagnostic_list(Req r) {
        return ok("", "diagnostic_list", centreRows(myCentres(r), r), "inhouse_list", centreRows(inhouse("diagnostics", r), r));
    }

    /**
     * Refuses an unknown centre or one already on the list.
     */
    Object patient_add_diagnostic(Req r) {
        if (byId("diagnostics", r.g("diagnostic_id")) == null) return no("Diagnostic centre not found");
        if (one("patient_diagnostics", "patient_id", r.g("patient_id"), "diagnostic_id", r.g("diagnostic_id")) != null) return no("This centre is already in your list");
        add("patient_diagnostics", "patient_id", r.g("patient_id"), "diagnostic_id", r.g("diagnostic_id"), "favourite", "No");
        return ok("Diagnostic centre added");
    }

    Object add_favourite_diagnostic(Req r) {
        return favourite("diagnostics", "patient_diagnostics", "diagnostic_id", "Diagnostic centre not found", r);
    }

    /**
     * Removes the patient's link to the centre; the centre itself stays.
     */
    Object diagnostic_delete_patient(Req r) {
        Map<String, Object> l = one("patient_diagnostics", "patient_id", r.g("patient_id"), "diagnostic_id", r.g("diagnostic_id"));
        if (l == null) return no("This centre is not in your list");
        t("patient_diagnostics").remove(l);
        return ok("Diagnostic centre removed");
    }

    /**
     * select "0" and status "1" are fixed for every test.
     */
    private Map<String, Object> testRow(Map<String, Object> x) {
        Map<String, Object> m = pick(x, TEST);
        m.putAll(map("select", "0", "status", "1"));
        return m;
    }

    private Object tests(Req r, String type, boolean search) {
        if (search && r.g("search").isEmpty()) return no("Enter a search text");
        List<Map<String, Object>> rows = all("tests", "diagnostic_id", r.g("diagnostic_id"), "type", type).stream()
                .filter(x -> !search || has(x, r.g("search"), "test_name")).collect(Collectors.toList());
        // start is capped at the row count, and a blank limit means all rows. With 25 rows, start
        // 20 and limit 10 give rows 20 to 24.
        int start = (int) Math.min(num(r.g("start")), rows.size()), limit = r.g("limit").isEmpty() ? rows.size() : (int) num(r.g("limit"));
        return list(rows.subList(start, Math.min(rows.size(), start + limit)).stream().map(this::testRow).collect(Collectors.toList()));
    }

    Object test_list_new(Req r) {
        return tests(r, "test", false);
    }

    Object search_test(Req r) {
        return tests(r, "test", true);
    }

    Object package_list_new(Req r) {
        return tests(r, "package", false);
    }

    Object search_test_package(Req r) {
        return tests(r, "package", true);
    }

    /**
     * The "events" counts cover every date in the month of the requested date, using its "yyyy-MM"
     * prefix: slot_count is free, unstarted slots and appoint_count is all slots. list_slot has
     * only the exact date's slots that have room and have not started, ordered by time.
     */
    Object appointment_slot(Req r) {
        String date = day(r.g("date"));
        List<Map<String, Object>> slots = all("dslots", "diagnostic_id", r.g("diagnostic_id"));
        Map<String, long[]> days = new LinkedHashMap<>();
        for (Map<String, Object> x : slots)
            if (s(x, "date").startsWith(date.length() >= 7 ? date.substring(0, 7) : date)) {
                long[] c = days.computeIfAbsent(s(x, "date"), k -> new long[2]);
                c[0] += num(s(x, "booked")) < num(s(x, "capacity")) && !passed(s(x, "date"), s(x, "start_time")) ? 1 : 0;
                c[1]++;
            }
        boolean done = complete(account(r.g("patient_id")));
        return ok("", "profile_status", done ? 1 : 0, "profile_msg", done ? "" : PROFILE_MSG,
                "events", days.entrySet().stream().map(e -> map("slot_date", e.getKey(), "slot_count", String.valueOf(e.getValue()[0]),
                        "appoint_count", String.valueOf(e.getValue()[1]))).collect(Collectors.toList()),
                "list_slot", slots.stream().filter(x -> s(x, "date").equals(date) && num(s(x, "booked")) < num(s(x, "capacity")) && !passed(date, s(x, "start_time")))
                        .sorted(Comparator.comparing(x -> s(x, "start_time"))).map(x -> pick(x, "id", "date", "start_time", "end_time")).collect(Collectors.toList()));
    }

    /**
     * The total includes the 2 percent charge: tests of 300 and 200 give a charge of 10 and a
     * total of 510.
     */
    private void centreTotal(Map<String, Object> o) {
        long sum = 0;
        for (Map<String, Object> ot : all("order_tests", "order_id", id(o))) sum += num(s(byId("tests", s(ot, "test_id")), "amount"));
        o.put("transaction_charge", String.valueOf(charge(sum)));
        o.put("total_amount", String.valueOf(sum + charge(sum)));
    }

    /** A seeded order with a slot date holds a place in that slot (made for past days). */
    private void seededSlot(Map<String, Object> o) {
        // A seeded date with no generated slot, such as a past day, gets a new one-place slot. The
        // count rises without a capacity check.
        if (s(o, "slot_date").isEmpty()) return;
        Map<String, Object> slot = one("dslots", "diagnostic_id", s(o, "diagnostic_id"), "date", s(o, "slot_date"), "start_time", s(o, "start_time"));
        if (slot == null) slot = add("dslots", "diagnostic_id", s(o, "diagnostic_id"), "date", s(o, "slot_date"), "start_time", s(o, "start_time"),
                "end_time", "", "capacity", "1", "booked", "0");
        slot.put("booked", String.valueOf(num(s(slot, "booked")) + 1));
        o.put("slot_id", id(slot));
    }

    /** Books one place in a free centre slot; null when it is full or unknown. */
    private Map<String, Object> bookSlot(String slotId, String centreId) {
        // The slot must belong to the centre and have room. Each booking adds one to booked.
        Map<String, Object> slot = one("dslots", "id", slotId, "diagnostic_id", centreId);
        if (slot == null || num(s(slot, "booked")) >= num(s(slot, "capacity"))) return null;
        slot.put("booked", String.valueOf(num(s(slot, "booked")) + 1));
        return slot;
    }

    /**
     * The count never goes below 0. A slot_id of "0" or "" matches no slot, so freeing twice after
     * a failure is harmless.
     */
    private void freeSlot(Map<String, Object> o) {
        Map<String, Object> slot = byId("dslots", s(o, "slot_id"));
        if (slot != null) slot.put("booked", String.valueOf(Math.max(0, num(s(slot, "booked")) - 1)));
    }

    /**
     * The doctor's name is sent twice, under doc_name and doctor_name.
     */
    private Map<String, Object> centreOrderRow(Map<String, Object> o) {
        Map<String, Object> d = byId("diagnostics", s(o, "diagnostic_id"));
        Map<String, Object> m = pick(o, "order_id=id", "unique_order_id", "diagnostic_id", "comments", "doc_name=doctor_name", "doctor_name", "file_name",
                "file_type", "home_test", "order_date", "order_status", "slot_date", "slot_id", "start_time", "test_type", "total_amount", "pay_type");
        m.putAll(map("diagnostic_name", s(d, "name"), "diagnostic_logo", s(d, "logo")));
        return m;
    }

    /**
     * Newest first by numeric id.
     */
    private List<Map<String, Object>> centreOrders(String patientId) {
        List<Map<String, Object>> rows = all("diagnostic_orders", "patient_id", patientId);
        rows.sort(Comparator.comparing((Map<String, Object> o) -> num(id(o))).reversed());
        return rows;
    }

    /**
     * Also stores a push token when one is sent, as list_pat_doc does.
     */
    Object diagnostic_orders_pending(Req r) {
        Map<String, Object> a = account(r.g("patient_id"));
        if (a != null && !r.g("token_id").isEmpty()) a.put("token_id", r.g("token_id"));
        return list(centreOrders(r.g("patient_id")).stream().filter(o -> !r.g("type").equals("pending") || pending(o))
                .map(this::centreOrderRow).collect(Collectors.toList()));
    }

    /**
     * Also matches orders whose date equals the query once day() has normalised it, so a date
     * typed day-first finds them.
     */
    Object search_diagnostic_orders(Req r) {
        String q = r.g("search");
        if (q.isEmpty()) return no("Enter a search text");
        return list(centreOrders(r.g("patient_id")).stream().map(this::centreOrderRow)
                .filter(m -> has(m, q, "unique_order_id", "order_date", "diagnostic_name", "order_status") || s(m, "order_date").equals(day(q)))
                .collect(Collectors.toList()));
    }

    /**
     * The centre row with this patient's orders at it.
     */
    Object patient_diagnostic_orders_view(Req r) {
        Map<String, Object> d = byId("diagnostics", r.g("diagnostic_id"));
        if (d == null) return no("Diagnostic centre not found");
        return ok("", "diagnostic", centreRow(d, r.g("patient_id")), "data", all("diagnostic_orders", "patient_id", r.g("patient_id"),
                "diagnostic_id", id(d)).stream().map(this::centreOrderRow).collect(Collectors.toList()));
    }

    /**
     * Sends the slot's start time as slot_time, followed by each test and each uploaded report.
     */
    Object order_full_details(Req r) {
        Map<String, Object> o = byId("diagnostic_orders", r.g("order_id"));
        if (o == null) return no("Order not found");
        Map<String, Object> d = byId("diagnostics", s(o, "diagnostic_id"));
        Map<String, Object> m = ok("");
        m.putAll(pick(o, "order_id=id", "unique_order_id", "slot_id", "order_status", "pay_type", "total_amount", "transaction_charge", "comments",
                "slot_date", "slot_time=start_time", "file_type", "file_path", "test_type", "home_test"));
        m.putAll(map("dia_name", s(d, "name"), "dia_logo", s(d, "logo"), "dia_digidoc_id", s(d, "digidoc_id"), "dia_hometest", s(d, "home_test"),
                "dia_mobile", s(d, "contact_number"),
                "test_details", all("order_tests", "order_id", id(o)).stream().map(ot -> testRow(byId("tests", s(ot, "test_id")))).collect(Collectors.toList()),
                "report_details", all("reports", "order_id", id(o)).stream().map(x -> pick(x, "file_name", "file_path", "file_size", "file_type")).collect(Collectors.toList())));
        return m;
    }

    /**
     * The patient must own the order. Its slot place is given back before the status changes.
     */
    Object reject_orderDia(Req r) {
        Map<String, Object> o = byId("diagnostic_orders", r.g("id"));
        if (o == null || !s(o, "patient_id").equals(r.g("patient_id"))) return no("Order not found");
        if (!pending(o) || s(o, "pay_type").equals("Paid")) return no("This order cannot be cancelled");
        freeSlot(o);
        log("diagnostic", id(o), "0", s(account(s(o, "patient_id")), "name"), "order_status", s(o, "order_status"), "Cancelled");
        o.put("order_status", "Cancelled");
        tell(s(o, "patient_id"), "Order cancelled", "Diagnostic order " + s(o, "unique_order_id") + " was cancelled", "");
        return ok("Order cancelled");
    }

    /**
     * The id field is the test id, not the order_tests row id. An order keeps at least one test.
     */
    Object delete_test_diagnostic(Req r) {
        Map<String, Object> o = byId("diagnostic_orders", r.g("order_id"));
        if (o == null || !s(o, "order_status").equals("Waiting for approval") || s(o, "pay_type").equals("Paid")) return no("This order can no longer be changed");
        Map<String, Object> ot = one("order_tests", "order_id", id(o), "test_id", r.g("id"));
        if (ot == null) return no("Test not found");
        if (all("order_tests", "order_id", id(o)).size() == 1) return no("An order needs at least one test");
        t("order_tests").remove(ot);
        centreTotal(o);
        log("diagnostic", id(o), "0", s(account(s(o, "patient_id")), "name"), "test", s(byId("tests", r.g("id")), "test_name"), "Removed");
        return ok("Test removed");
    }

    /**
     * Diagnostic log rows for the order, in the order they were written.
     */
    Object diagnostic_order_log(Req r) {
        return list(all("order_logs", "kind", "diagnostic", "order_id", r.g("order_id")).stream().map(x -> pick(x, LOG)).collect(Collectors.toList()));
    }

    /**
     * Blank entries in the comma list are dropped, so "3, ,5" books tests 3 and 5; a repeated id
     * is charged twice. The wallet is checked before a slot place is taken, so a short balance
     * holds nothing. The payable is the total less the offer: tests 300 + 200 make 510, and an
     * offer of 60 leaves 450.
     */
    Object diagnostic_add_payment_wallet(Req r) {
        Map<String, Object> d = byId("diagnostics", r.g("diagnostic_id"));
        if (d == null) return no("Diagnostic centre not found");
        if (account(r.g("patient_id")) == null) return no("Patient not found");
        List<String> ids = new ArrayList<>();
        for (String x : r.g("test_id").split(",")) if (!x.trim().isEmpty()) ids.add(x.trim());
        if (ids.isEmpty()) return no("Select at least one test");
        for (String x : ids) if (one("tests", "id", x, "diagnostic_id", id(d)) == null) return no("Test " + x + " is not offered by this centre");
        if (r.g("home_test_patient").equals("1") && !s(d, "home_test").equals("1")) return no("This centre does not offer home tests");
        long sum = ids.stream().mapToLong(x -> num(s(byId("tests", x), "amount"))).sum(), total = sum + charge(sum), off = offer(r.g("ref_id"), total);
        if (fromWallet(r, total - off) > num(s(wallet(r.g("patient_id")), "amount"))) return no("Insufficient wallet balance");
        Map<String, Object> slot = bookSlot(r.g("slot_id"), id(d));
        if (slot == null) return no("Select a free slot");
        Map<String, Object> o = add("diagnostic_orders", "patient_id", r.g("patient_id"), "diagnostic_id", id(d), "source", "booking", "document_id", "",
                "doctor_name", r.g("doctor_name"), "doctor_id", r.g("doctor_id"), "comments", r.g("comments"), "file_type", "", "file_name", "", "file_path", "",
                "order_date", today(), "order_status", "Order initiated", "pay_type", "", "slot_id", id(slot), "slot_date", s(slot, "date"),
                "start_time", s(slot, "start_time"), "test_type", r.g("test_type"), "home_test", r.g("home_test_patient"), "ref_id", r.g("ref_id"),
                "ref_code", r.g("ref_code"), "offer_amount", String.valueOf(off), "payment_id", "");
        o.put("unique_order_id", "DO" + (1000 + num(id(o))));
        for (String x : ids) add("order_tests", "order_id", id(o), "test_id", x);
        centreTotal(o);
        log("diagnostic", id(o), "0", s(account(r.g("patient_id")), "name"), "order_status", "", "Order initiated");
        return startPayment("diagnostic", id(o), r.g("patient_id"), total - off, r, s(d, "name"), id(d));
    }

    /**
     * Pays for a shared order once the centre has approved it. A different slot is booked before
     * the old one is freed, so a full slot leaves the old booking in place. The stored
     * total_amount, less the offer, is what is paid.
     */
    Object share_order_flow_wallet(Req r) {
        Map<String, Object> o = byId("diagnostic_orders", r.g("order_id"));
        if (o == null || !s(o, "patient_id").equals(r.g("patient_id"))) return no("Order not found");
        if (!s(o, "order_status").equals("Waiting for approval") || s(o, "pay_type").equals("Paid")) return no("This order cannot be paid now");
        Map<String, Object> d = byId("diagnostics", s(o, "diagnostic_id"));
        if (r.g("home_test_patient").equals("1") && !s(d, "home_test").equals("1")) return no("This centre does not offer home tests");
        if (!r.g("slot_id").equals(s(o, "slot_id"))) {
            Map<String, Object> slot = bookSlot(r.g("slot_id"), id(d));
            if (slot == null) return no("Select a free slot");
            freeSlot(o);
            o.putAll(map("slot_id", id(slot), "slot_date", s(slot, "date"), "start_time", s(slot, "start_time")));
        }
        o.putAll(map("test_type", r.g("test_type"), "home_test", r.g("home_test_patient"), "doctor_id", r.g("doctor_id"), "ref_id", r.g("ref_id"),
                "ref_code", r.g("referral_code")));
        // A blank doctor name or comment keeps the stored value.
        if (!r.g("doctor_name").isEmpty()) o.put("doctor_name", r.g("doctor_name"));
        if (!r.g("comments").isEmpty()) o.put("comments", r.g("comments"));
        long total = num(s(o, "total_amount")), off = offer(r.g("ref_id"), total);
        o.put("offer_amount", String.valueOf(off));
        return startPayment("diagnostic", id(o), s(o, "patient_id"), total - off, r, s(d, "name"), id(d));
    }

    /**
     * Once paid() succeeds, the order is confirmed and linked to its payment, and the patient is
     * told the slot.
     */
    Object diagnostic_payment_success_wallet(Req r) {
        Map<String, Object> pay = byId("payments", r.g("payment_id"));
        String err = paid(pay, "diagnostic", r.g("razorpay_payment_id"));
        if (err != null) return no(err);
        Map<String, Object> o = byId("diagnostic_orders", s(pay, "ref")), d = byId("diagnostics", s(o, "diagnostic_id"));
        log("diagnostic", id(o), "0", s(account(s(o, "patient_id")), "name"), "order_status", s(o, "order_status"), "Confirmed");
        o.putAll(map("order_status", "Confirmed", "pay_type", "Paid", "payment_id", id(pay)));
        tell(s(o, "patient_id"), "Test booked", "Diagnostic order " + s(o, "unique_order_id") + " at " + s(d, "name") + " is paid and confirmed for "
                + s(o, "slot_date") + " " + s(o, "start_time"), s(d, "logo"));
        return ok("Payment successful");
    }

    /**
     * The slot place is freed and cleared either way. An order booked in the app is cancelled,
     * while a shared order keeps its status so it can be paid again.
     */
    Object diagnostic_payment_failure(Req r) {
        Map<String, Object> p = failed(r, "diagnostic");
        if (p == null) return no("Payment not found");
        Map<String, Object> o = byId("diagnostic_orders", s(p, "ref"));
        freeSlot(o);
        String next = s(o, "source").equals("booking") ? "Cancelled" : s(o, "order_status");
        log("diagnostic", id(o), "0", s(account(s(o, "patient_id")), "name"), "payment", "Pending", "Failed");
        o.putAll(map("order_status", next, "slot_id", "0", "slot_date", "", "start_time", ""));
        return ok("Payment failed: " + r.g("error_msg"));
    }

    // ---------------------------------------------------------------- covid lists

    private Map<String, Object> covidDoctor(Map<String, Object> d) {
        return pick(d, "id", "name=doctor_name", "emr_number", "mobile", "email", "address", "city", "state", "pincode", "latitude", "longitude", "user_image");
    }

    /**
     * Renames columns to a common shape, so contact_number goes out as mobile.
     */
    private Map<String, Object> covidCentre(Map<String, Object> d) {
        return pick(d, "id", "name", "digidoc_id", "logo", "mobile=contact_number", "address", "city", "state", "pincode", "latitude", "longitude");
    }

    private Map<String, Object> clinic(Map<String, Object> c) {
        return pick(c, "id", "name", "address", "city", "state", "pincode", "contact_number", "image", "latitude", "longitude");
    }

    /**
     * Filters first and then orders by distance. "name" covers centres and clinics and
     * "doctor_name" covers doctors, and a blank search keeps every row.
     */
    private List<Map<String, Object>> covidSearch(List<Map<String, Object>> rows, Req r) {
        return near(rows.stream().filter(x -> r.g("search").isEmpty() || has(x, r.g("search"), "name", "doctor_name", "city", "pincode"))
                .collect(Collectors.toList()), r);
    }

    Object covid_clinic_list(Req r) {
        return list(t("covid_clinics").stream().map(this::clinic).collect(Collectors.toList()));
    }

    Object search_covid_clinic_list(Req r) {
        return list(covidSearch(t("covid_clinics"), r).stream().map(this::clinic).collect(Collectors.toList()));
    }

    /**
     * Doctors whose covid column is "1", in table order.
     */
    Object covid_doctor_list(Req r) {
        return list(all("doctors", "covid", "1").stream().map(this::covidDoctor).collect(Collectors.toList()));
    }

    Object search_doctor_covid_list(Req r) {
        return list(covidSearch(all("doctors", "covid", "1"), r).stream().map(this::covidDoctor).collect(Collectors.toList()));
    }

    /**
     * Centres whose covid column is "1", in table order.
     */
    Object diagnostic_list(Req r) {
        return list(all("diagnostics", "covid", "1").stream().map(this::covidCentre).collect(Collectors.toList()));
    }

    Object search_diagnostic_covid_list(Req r) {
        return list(covidSearch(all("diagnostics", "covid", "1"), r).stream().map(this::covidCentre).collect(Collectors.toList()));
    }
}
