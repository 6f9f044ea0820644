/*
 * Stand-in for the app's market-data host (HttpConfig.MARKET_HOST), which can't be had: quotes and
 * K-line series computed from the stored price series in stubs/data (stocks.json, prices/<mc>.day.csv
 * with daily OHLCV bars, prices/<mc>.min.csv with the last day's one-minute prices), answered in the
 * wire form util/JSONUtil parses: JSON wrapped in one extra character at each end, quotes escaped.
 * <mc> is the app's market digit (0 Shanghai, 1 Shenzhen) followed by the six-digit code.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubserver.Content.obj;

class Market {

    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

    static class Bar {
        String date;
        double o, h, l, c;
        long v;
    }

    static class Stk {
        String id, code, market, name, abbreviate, stockType;
        double eps;
        boolean index;
        transient List<Bar> days, mins;

        String mc() {
            return market + code;
        }

        Bar last() {
            return days.get(days.size() - 1);
        }

        double price() {
            return last().c;
        }

        double preClose() {
            return days.get(days.size() - 2).c;
        }

        double increase() {
            return r2((price() - preClose()) / preClose() * 100);
        }

        /** Close of the last trading day on or before the given date. */
        double closeOn(LocalDate d) {
            String key = d.format(YMD);
            double c = days.get(0).c;
            for (Bar b : days) {
                if (b.date.compareTo(key) > 0) break;
                c = b.c;
            }
            return c;
        }
    }

    final List<Stk> stocks;

    Market(StubServer server) throws IOException {
        stocks = StubServer.GSON.fromJson(server.read("stocks.json"), new TypeToken<List<Stk>>() { }.getType());
        for (Stk s : stocks) {
            s.days = new ArrayList<>();
            s.mins = new ArrayList<>();
            for (String line : lines(new File(server.dataDir, "prices/" + s.mc() + ".day.csv"))) {
                String[] f = line.split(",");
                s.days.add(bar(f[0], Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3]),
                        Double.parseDouble(f[4]), Long.parseLong(f[5])));
            }
            File min = new File(server.dataDir, "prices/" + s.mc() + ".min.csv");
            if (!min.exists()) continue;
            String day = new String(Files.readAllBytes(min.toPath()), StandardCharsets.UTF_8).split(" ", 3)[1];
            for (String line : lines(min)) {
                double p = Double.parseDouble(line.split(",")[0]);
                s.mins.add(bar(day + minuteTime(s.mins.size()), p, p, p, p, Long.parseLong(line.split(",")[1])));
            }
        }
    }

    static Bar bar(String date, double o, double h, double l, double c, long v) {
        Bar b = new Bar();
        b.date = date;
        b.o = o;
        b.h = h;
        b.l = l;
        b.c = c;
        b.v = v;
        return b;
    }

    private static List<String> lines(File f) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) out.add(line.trim());
        }
        return out;
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String f2(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    /** The market's "today": the last trading day in the stored series. */
    LocalDate asOf() {
        return LocalDate.parse(stocks.get(0).last().date, YMD);
    }

    /** By market+code (7 characters), or by the six-digit code, stocks before indexes. */
    Stk find(String code) {
        for (Stk s : stocks) if (s.mc().equals(code)) return s;
        for (Stk s : stocks) if (!s.index && s.code.equals(code)) return s;
        for (Stk s : stocks) if (s.code.equals(code)) return s;
        return null;
    }

    Stk index() {
        for (Stk s : stocks) if (s.index) return s;
        return null;
    }

    /** A stock in the shape of the app's Stock model. */
    Map<String, Object> stockJson(Stk s) {
        return obj("id", s.id, "stockCode", s.mc(), "stockName", s.name, "abbreviate", s.abbreviate, "nowPrice", s.price(),
                "stockChange", r2(s.price() - s.preClose()), "stockCodeS", s.code, "increase", s.increase(),
                "market", s.market, "sid", s.id, "stockType", s.stockType, "high", s.last().h, "low", s.last().l,
                "lb", volumeRatio(s), "syl", pe(s));
    }

    /** 量比: the last day's volume over the average of the five days before. */
    static double volumeRatio(Stk s) {
        int n = s.days.size();
        double sum = 0;
        for (int i = n - 6; i < n - 1; i++) sum += s.days.get(i).v;
        return r2(s.last().v / (sum / 5));
    }

    static double pe(Stk s) {
        return s.eps > 0 ? r2(s.price() / s.eps) : 0;
    }

    // ---------------------------------------------------------------- market host paths

    StubServer.Route route(String path) {
        if (path.startsWith("/dynamic/")) return r -> dynamic(find(path.substring(9)));
        if (path.startsWith("/minute/")) return r -> kline(find(path.substring(8)), "minute");
        if (path.startsWith("/kline/")) return r -> kline(find(r.get("stock_code")), path.substring(7));
        return null;
    }

    private static StubServer.Raw wire(Object json) {
        String text = StubServer.GSON.toJson(json);
        return new StubServer.Raw(200, "text/plain;charset=UTF-8",
                ("\"" + text.replace("\"", "\\\"") + "\"").getBytes(StandardCharsets.UTF_8));
    }

    private static StubServer.Raw notFound() {
        return new StubServer.Raw(404, "text/plain;charset=UTF-8", "no such stock".getBytes(StandardCharsets.UTF_8));
    }

    private Object dynamic(Stk s) {
        if (s == null) return notFound();
        return wire(obj("P", f2(s.price()), "F", f2(s.increase()), "C", s.code, "N", s.name, "H", f2(s.last().h),
                "L", f2(s.last().l), "LB", f2(volumeRatio(s)), "SYL", f2(pe(s))));
    }

    private Object kline(Stk s, String freq) {
        List<Bar> bars;
        if (s == null) return notFound();
        else if ("minute".equals(freq) || "day".equals(freq)) bars = "day".equals(freq) ? s.days : s.mins;
        else if ("week".equals(freq)) bars = group(s.days, b -> {
            LocalDate d = LocalDate.parse(b.date, YMD);
            return d.get(IsoFields.WEEK_BASED_YEAR) + "-" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        });
        else if ("month".equals(freq)) bars = group(s.days, b -> b.date.substring(0, 6));
        else if ("min60".equals(freq)) bars = group(s.mins, b -> {
            String t = b.date.substring(8);
            return HOURS[(t.compareTo("1030") > 0 ? 1 : 0) + (t.compareTo("1130") > 0 ? 1 : 0)
                    + (t.compareTo("1400") > 0 ? 1 : 0)];
        });
        else return notFound();
        List<Object> set = new ArrayList<>();
        double amount = 0, vol = 0;
        for (Bar b : bars) {
            String v = f2(b.o) + "," + f2(b.h) + "," + f2(b.l) + "," + f2(b.c) + "," + b.v;
            amount += b.c * b.v;
            vol += b.v;
            set.add(obj("date", b.date, "value", bars == s.mins ? v + "," + f2(vol > 0 ? amount / vol : b.c) : v));
        }
        Map<String, Object> dataset = obj("LName", bars == s.mins ? "开,高,低,价,量,均价" : "开,高,低,价,量",
                "set", set);
        if (bars == s.mins) dataset.put("INUM", 241);
        return wire(obj("price", s.price(), "volume", s.last().v, "rise", s.increase(), "latestDate", s.last().date,
                "market", s.market, "preClose", s.preClose(), "frequence", freq, "caption", s.name, "stockCode", s.mc(),
                "dataset", dataset));
    }

    static final String[] HOURS = {"1030", "1130", "1400", "1500"};

    /** HHmm of the i-th minute: 09:30..11:30, then 13:01..15:00. */
    private static String minuteTime(int i) {
        int t = i <= 120 ? 9 * 60 + 30 + i : 13 * 60 + (i - 120);
        return String.format("%02d%02d", t / 60, t % 60);
    }

    /** Consecutive bars with the same key merged into one, dated by its last bar (week, month, hour). */
    private static List<Bar> group(List<Bar> src, Function<Bar, String> key) {
        List<Bar> out = new ArrayList<>();
        String k = null;
        for (Bar b : src) {
            Bar cur = out.isEmpty() ? null : out.get(out.size() - 1);
            if (!key.apply(b).equals(k)) {
                k = key.apply(b);
                out.add(bar(b.date, b.o, b.h, b.l, b.c, b.v));
                continue;
            }
            cur.date = b.date;
            cur.h = Math.max(cur.h, b.h);
            cur.l = Math.min(cur.l, b.l);
            cur.c = b.c;
            cur.v += b.v;
        }
        return out;
    }

    /** 明日操作提示 from the close against its 5- and 10-day averages (URL_DIAG_STOCK). */
    List<Map<String, Object>> tips(Stk s) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (s == null || s.days.size() < 10) return out;
        double ma5 = 0, ma10 = 0;
        int n = s.days.size();
        for (int i = n - 10; i < n; i++) {
            ma10 += s.days.get(i).c / 10;
            if (i >= n - 5) ma5 += s.days.get(i).c / 5;
        }
        // The app cuts two characters before 买入/卖出 and four after condition 1, hence the padding.
        String tm = s.price() >= ma5
                ? "收盘价" + f2(s.price()) + "站上5日均线" + f2(ma5) + "，建议买入\n1. 站稳5日均线" + f2(ma5)
                        + "可继续持有    \n2. 跌破10日均线" + f2(ma10) + "应减仓止损"
                : "收盘价" + f2(s.price()) + "跌破5日均线" + f2(ma5) + "，建议卖出\n1. 重新站上5日均线" + f2(ma5)
                        + "可考虑回补    \n2. 跌破10日均线" + f2(ma10) + "应清仓观望";
        out.add(obj("T", Integer.parseInt(s.last().date), "TM", tm));
        return out;
    }
}
