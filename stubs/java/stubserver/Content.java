/*
 * Stand-in for the app's backend content services (HttpConfig.HOST), which can't be had: 内参
 * articles and videos, 知库 recommendations, 预见 trade records, products, orders, and each user's
 * collections, watch-list, thumbs and purchases. Content comes from the data files in stubs/data;
 * replies are computed from it, the request and the user's own state.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Market.Stk;
import stubserver.StubServer.Env;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.StubServer.Route;
import stubserver.StubServer.User;

import static stubserver.Market.f2;
import static stubserver.Market.r2;
import static stubserver.StubServer.check;
import static stubserver.StubServer.need;

class Content {

    static final long DAY = 24L * 3600 * 1000;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final int LOCKED_ZHIKU = 400, LOCKED_YUJIAN = 302;

    static class Article {
        String id, infoTopic, creator, infoContent, mainImage, resourceCode, uniqueCode;
        long createTime;
        int clickNum, articleType, type;
        List<String> recomendStocks;
    }

    static class Video {
        String id, code, title, speaker, timeInterval, vedioType, logo, resourceCode, uniqueCode;
        long createDate;
        int watchCount;
        List<String> recomendStocks;
    }

    static class Zk {
        String id, mc, createDate, recordTime, info, title, text, uniqueCode;
        int operStatus, clickNum;
    }

    static class ZkData {
        String productId;
        List<Zk> bull, history;
    }

    static class Trade {
        String date, time, mc;
        double price;
        int count, operation;
    }

    static class YjData {
        String productId;
        double capital;
        List<Trade> trades;
    }

    static class Product {
        String id, name, kind, headPIC, detailPIC;
        List<PriceItem> prices;
    }

    static class PriceItem {
        String id, days;
        double price;
        int daysNum;
    }

    static class Watch {
        String id, mc;
        double price;
        long time;
    }

    static class Hold {
        int count, sold;
        double cost;
    }

    static class Book {
        double cash;
        Map<String, Hold> holds = new LinkedHashMap<>();
    }

    final StubServer s;
    final Market m;
    final List<Article> articles;
    final List<Video> videos;
    final ZkData zk;
    final YjData yj;
    final List<Product> products;
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, int[]> thumbs = new LinkedHashMap<>();
    private int seq;

    Content(StubServer s) throws IOException {
        this.s = s;
        this.m = s.market;
        articles = StubServer.GSON.fromJson(s.read("articles.json"), new TypeToken<List<Article>>() { }.getType());
        videos = StubServer.GSON.fromJson(s.read("videos.json"), new TypeToken<List<Video>>() { }.getType());
        zk = StubServer.GSON.fromJson(s.read("zhiku.json"), ZkData.class);
        yj = StubServer.GSON.fromJson(s.read("yujian.json"), YjData.class);
        products = StubServer.GSON.fromJson(s.read("products.json"), new TypeToken<List<Product>>() { }.getType());
        articles.sort(Comparator.comparingLong((Article a) -> a.createTime).reversed());
        videos.sort(Comparator.comparingLong((Video v) -> v.createDate).reversed());
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page; pageIndex counts from 1 (0 or less means the first page) and is echoed back. */
    static Map<String, Object> page(List<?> all, Req r, int size) {
        int ps = num(r.get("pageSize"), size);
        if (ps < 1) ps = size;
        int pi = Math.max(1, num(r.get("pageIndex"), 1));
        int from = Math.min(all.size(), (pi - 1) * ps);
        return obj("results", new ArrayList<>(all.subList(from, Math.min(all.size(), from + ps))),
                "totalPage", (all.size() + ps - 1) / ps, "pageIndex", pi, "pageSize", ps, "totalCount", all.size());
    }

    static long millis(String isoDate) {
        return LocalDate.parse(isoDate).atTime(9, 30).atZone(ZONE).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- purchases

    boolean active(User u, String productId) {
        long[] t = u == null ? null : u.owned.get(productId);
        return t != null && t[1] > System.currentTimeMillis();
    }

    boolean owns(User u, String kind) {
        for (Product p : products) if (p.kind.equals(kind) && active(u, p.id)) return true;
        return false;
    }

    Product product(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    // ---------------------------------------------------------------- 内参 articles and videos

    Article article(String id) {
        for (Article a : articles) if (a.id.equals(id)) return a;
        return null;
    }

    Video video(String id) {
        for (Video v : videos) if (v.id.equals(id)) return v;
        return null;
    }

    Map<String, Object> articleJson(Article a, User u) {
        return obj("id", a.id, "infoTopic", a.infoTopic, "createTime", a.createTime, "creator", a.creator,
                "clickNum", a.clickNum, "mainImage", a.mainImage, "isReaded", u != null && u.read.contains(a.id) ? 1 : 0,
                "type", a.type, "articleType", a.articleType,
                "resource", obj("resourceCode", a.resourceCode, "uniqueCode", a.uniqueCode));
    }

    Map<String, Object> videoJson(Video v) {
        return obj("id", v.id, "code", v.code, "uniqueCode", v.uniqueCode, "title", v.title,
                "timeInterval", v.timeInterval, "logo", v.logo);
    }

    /** "n,rate%": 知库 picks of the last 30 days and the share of them that have risen since. */
    String zhikuInfo() {
        LocalDate from = m.asOf().minusDays(30);
        int n = 0, up = 0;
        for (Zk z : allZk()) {
            if (LocalDate.parse(z.createDate).isBefore(from)) continue;
            n++;
            if (change(z) > 0) up++;
        }
        return n + "," + (n == 0 ? 0 : up * 100 / n) + "%";
    }

    /** "n,rate%": 预见 buys of the last 30 days and the share of them now above their price. */
    String yujianInfo() {
        LocalDate from = m.asOf().minusDays(30);
        int n = 0, up = 0;
        for (Trade t : yj.trades) {
            if (t.operation != 1 || LocalDate.parse(t.date).isBefore(from)) continue;
            n++;
            if (m.find(t.mc).price() > t.price) up++;
        }
        return n + "," + (n == 0 ? 0 : up * 100 / n) + "%";
    }

    private Object articles(Req r) {
        List<Map<String, Object>> normal = new ArrayList<>(), large = new ArrayList<>();
        for (Article a : articles) (a.type == 1 ? large : normal).add(articleJson(a, r.user));
        Map<String, Object> pg = page(normal, r, 3);
        Object list = pg.remove("results");
        return obj("page", pg, "articleList", list,
                "largePicArticleList", (Integer) pg.get("pageIndex") == 1 ? large : new ArrayList<>());
    }

    private Object articleItem(Req r) {
        Article a = article(r.get("articleId"));
        // An unknown (deleted) article: success without data, which the app reads as deleted.
        if (a == null) return null;
        a.clickNum++;
        if (r.user != null) r.user.read.add(a.id);
        Map<String, Object> info = articleJson(a, r.user);
        info.put("infoContent", a.infoContent);
        info.put("thumb", obj("id", "t" + a.id));
        info.put("collect", r.user != null && r.user.collects.containsKey(a.id));
        info.put("zhikuInfo", zhikuInfo());
        info.put("yujianInfo", yujianInfo());
        info.put("recomendStocks", a.recomendStocks);
        Article next = articles.get((articles.indexOf(a) + 1) % articles.size());
        return obj("code", a.resourceCode, "info", info, "recommendArticleTitle", next.infoTopic,
                "recommendArticleID", next.id);
    }

    private Object videos(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Video v : videos) all.add(videoJson(v));
        Map<String, Object> pg = page(all, r, 3);
        return obj("list", pg.remove("results"), "page", pg);
    }

    private Object videoItem(Req r) {
        Video v = video(r.get("vId"));
        check(v != null, "该视频不存在或已被删除");
        v.watchCount++;
        Map<String, Object> ex = obj("id", v.id, "title", v.title, "vedioCode", v.code, "vedioLogo", v.logo,
                "vedioType", v.vedioType, "speaker", v.speaker, "watchCount", v.watchCount, "timeInterval", v.timeInterval,
                "resoueceID", v.uniqueCode, "resourceCode", v.resourceCode, "recomendStocks", v.recomendStocks,
                "collect", r.user != null && r.user.collects.containsKey(v.id), "thumb", obj("id", "t" + v.id),
                "createDate", v.createDate);
        return obj("vedio", ex, "zhikuInfo", zhikuInfo(), "yujianInfo", yujianInfo());
    }

    private Object thumb(Req r) {
        User u = need(r);
        String id = r.get("thumbID");
        boolean up = "up".equals(r.get("type"));
        check(up || "down".equals(r.get("type")), "参数错误");
        check(id.startsWith("t") && (article(id.substring(1)) != null || video(id.substring(1)) != null), "内容不存在");
        check(u.voted.add(id), "已对该内容操作过");
        int[] c = thumbs.get(id);
        if (c == null) thumbs.put(id, c = new int[2]);
        c[up ? 0 : 1]++;
        return new Env(200, "操作成功", obj("up", c[0], "down", c[1]));
    }

    // ---------------------------------------------------------------- collections

    /** The collected item in the app's Collect shape, or null when the id is unknown. */
    Map<String, Object> collectJson(String id) {
        Article a = article(id);
        if (a != null) return obj("id", id, "title", a.infoTopic, "createDate", a.createTime, "clickNum", a.clickNum,
                "image", a.mainImage, "type", "plainArticle", "resourceCode", a.resourceCode);
        Video v = video(id);
        if (v != null) return obj("id", id, "title", v.title, "createDate", v.createDate, "clickNum", v.watchCount,
                "image", v.logo, "type", "vedio", "vedioCode", v.code);
        for (Zk z : allZk()) {
            if (z.info.equals(id)) return obj("id", id, "title", z.title, "createDate", millis(z.createDate),
                    "clickNum", z.clickNum, "type", "bullArticle", "bullID", z.id);
        }
        return null;
    }

    private Object collect(Req r, boolean isVideo) {
        User u = need(r);
        String id = r.get("id");
        Map<String, Object> c = collectJson(id);
        check(c != null && isVideo == "vedio".equals(c.get("type")), "内容不存在");
        check(!u.collects.containsKey(id), "已收藏过");
        u.collects.put(id, System.currentTimeMillis());
        return new Env(200, "收藏成功", null);
    }

    private Object collectList(Req r) {
        User u = need(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (String id : u.collects.keySet()) all.add(collectJson(id));
        Collections.reverse(all);
        return page(all, r, 5);
    }

    // ---------------------------------------------------------------- 知库

    List<Zk> allZk() {
        List<Zk> all = new ArrayList<>(zk.bull);
        all.addAll(zk.history);
        return all;
    }

    /** Percent change since the pick's day. */
    double change(Zk z) {
        Stk st = m.find(z.mc);
        double base = st.closeOn(LocalDate.parse(z.createDate));
        return r2((st.price() - base) / base * 100);
    }

    /** The app's RecommendStock; a locked one keeps only its dates and ids. */
    Map<String, Object> zkJson(Zk z, boolean locked, boolean millisDate) {
        Stk st = m.find(z.mc);
        String date = millisDate ? String.valueOf(millis(z.createDate)) : z.createDate;
        Map<String, Object> o = obj("id", z.id, "createDate", date,
                "info", z.info, "uniqueCode", z.uniqueCode, "recordTime", z.recordTime, "operStatus", z.operStatus);
        if (locked) {
            o.putAll(obj("stockName", "****", "stockCode", "******", "text", ""));
        } else {
            o.putAll(obj("stockName", st.name, "stockCode", st.code, "text", z.text, "nowPrice", st.price(),
                    "stockChange", change(z)));
        }
        return o;
    }

    private Object bullList(Req r) {
        boolean locked = !owns(need(r), "zhiku");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Zk z : zk.bull) out.add(zkJson(z, locked, false));
        return locked ? new Env(LOCKED_ZHIKU, "您尚未购买知库产品", out) : out;
    }

    private Object bullArticle(Req r) {
        boolean locked = !owns(need(r), "zhiku");
        for (Zk z : allZk()) {
            if (z.id.equals(r.get("bullId")) || z.info.equals(r.get("infoId"))) {
                if (locked) return new Env(LOCKED_ZHIKU, "您尚未购买知库产品", zkJson(z, true, true));
                z.clickNum++;
                return zkJson(z, false, true);
            }
        }
        throw new Fail(StubServer.FAIL, "文章不存在");
    }

    /** History picks whose operation falls in the last week, month or season (timeType 1, 2, 3). */
    private List<Zk> history(Req r) {
        int days = "3".equals(r.get("timeType")) ? 90 : "2".equals(r.get("timeType")) ? 30 : 7;
        LocalDate from = m.asOf().minusDays(days);
        List<Zk> out = new ArrayList<>();
        for (Zk z : zk.history) if (!LocalDate.parse(z.recordTime).isBefore(from)) out.add(z);
        out.sort(Comparator.comparing((Zk z) -> z.recordTime).reversed());
        return out;
    }

    private Object historyList(Req r) {
        if (!owns(need(r), "zhiku")) return new Env(LOCKED_ZHIKU, "您尚未购买知库产品", null);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Zk z : history(r)) {
            if (r.get("operType").isEmpty() || r.get("operType").equals(String.valueOf(z.operStatus))) {
                out.add(zkJson(z, false, false));
            }
        }
        return out;
    }

    private Object operData(Req r) {
        int[] c = new int[4];
        for (Zk z : history(r)) if (z.operStatus >= 1 && z.operStatus <= 4) c[z.operStatus - 1]++;
        return c;
    }

    // ---------------------------------------------------------------- 预见

    /** Cash and holdings after replaying the trades up to the given day. */
    Book book(LocalDate upTo) {
        Book b = new Book();
        b.cash = yj.capital;
        for (Trade t : yj.trades) {
            if (LocalDate.parse(t.date).isAfter(upTo)) break;
            Hold h = b.holds.get(t.mc);
            if (h == null) b.holds.put(t.mc, h = new Hold());
            if (t.operation == 1) {
                b.cash -= t.price * t.count;
                h.cost += t.price * t.count;
                h.count += t.count;
            } else {
                b.cash += t.price * t.count;
                h.cost -= h.cost * t.count / h.count;
                h.count -= t.count;
                h.sold += t.count;
            }
        }
        return b;
    }

    double marketValue(Book b, LocalDate d) {
        double v = 0;
        for (Map.Entry<String, Hold> e : b.holds.entrySet()) v += e.getValue().count * m.find(e.getKey()).closeOn(d);
        return v;
    }

    Map<String, Object> positionJson(String mc, Hold h, double total, User u) {
        Stk st = m.find(mc);
        double price = st.price(), mv = h.count * price, buying = h.count > 0 ? h.cost / h.count : 0;
        boolean watched = false;
        for (Watch w : u.optional) watched |= w.mc.equals(mc);
        return obj("name", st.name, "code", st.code, "market", st.market, "position", r2(mv / total * 100),
                "buying_price", r2(buying), "securities", h.count, "be_sold", h.sold, "current_price", price,
                "latest_market", r2(mv), "position_loss", r2(mv - h.cost),
                "profit_loss_ratio", buying > 0 ? r2((price - buying) / buying * 100) : 0.0,
                "isOptional", watched ? 1 : 0, "dayChange", st.increase());
    }

    private void checkProduct(Req r) {
        check(yj.productId.equals(r.get("productId")), "产品不存在");
    }

    private boolean yjLocked(Req r) {
        checkProduct(r);
        return !active(need(r), yj.productId);
    }

    private Object yjInfo(Req r) {
        checkProduct(r);
        Book b = book(m.asOf());
        double mv = marketValue(b, m.asOf()), total = b.cash + mv, cost = 0;
        int profit = 0, loss = 0;
        for (Map.Entry<String, Hold> e : b.holds.entrySet()) {
            Hold h = e.getValue();
            if (h.count == 0) continue;
            cost += h.cost;
            if (m.find(e.getKey()).price() * h.count > h.cost) profit++;
            else loss++;
        }
        return obj("invested_assets", f2(yj.capital), "total_assets", f2(total), "avail", f2(b.cash),
                "market_capitalisation", f2(mv), "position", f2(mv - cost),
                "position_ratio", f2(cost > 0 ? (mv - cost) / cost * 100 : 0) + "%", "profit_loss", f2(total - yj.capital),
                "profit_loss_ratio", f2((total - yj.capital) / yj.capital * 100) + "%",
                "market_ratio", f2(mv / total * 100) + "%", "profitCount", profit, "lossCount", loss);
    }

    /** Daily total assets of the account and closes of the composite index, newest first. */
    private Object yjProfits(Req r) {
        checkProduct(r);
        List<Map<String, Object>> assets = new ArrayList<>(), index = new ArrayList<>();
        for (Market.Bar bar : m.index().days) {
            LocalDate d = LocalDate.parse(bar.date, Market.YMD);
            Book b = book(d);
            assets.add(0, obj("totalAsset", r2(b.cash + marketValue(b, d)), "publishDate", d.toString()));
            index.add(0, obj("totalAsset", bar.c, "publishDate", d.toString()));
        }
        return obj("productId", yj.productId, "totalAssetList", assets, "compositeIndexList", index);
    }

    private Object yjPositions(Req r) {
        if (yjLocked(r)) return new Env(LOCKED_YUJIAN, "您尚未购买预见产品", new ArrayList<>());
        Book b = book(m.asOf());
        double total = b.cash + marketValue(b, m.asOf());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Hold> e : b.holds.entrySet()) {
            if (e.getValue().count > 0) out.add(positionJson(e.getKey(), e.getValue(), total, r.user));
        }
        return out;
    }

    /** Trades newest first, optionally only those of one stock. */
    private List<Trade> trades(String mc) {
        List<Trade> out = new ArrayList<>();
        for (Trade t : yj.trades) if (mc == null || t.mc.equals(mc)) out.add(t);
        out.sort(Comparator.comparing((Trade t) -> t.date + t.time).reversed());
        return out;
    }

    /** Consecutive trades of one day under one groupName, as the app's OperatingRecord. */
    private List<Map<String, Object>> groups(List<?> trades) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> content = null;
        String date = null;
        for (Object o : trades) {
            Trade t = (Trade) o;
            if (!t.date.equals(date)) {
                date = t.date;
                content = new ArrayList<>();
                out.add(obj("groupName", date, "groupContent", content));
            }
            Stk st = m.find(t.mc);
            content.add(obj("date", t.date, "stockName", st.name, "stockCode", st.code, "time", t.time,
                    "price", t.price, "count", t.count, "operation", t.operation));
        }
        return out;
    }

    private Object yjHistories(Req r) {
        if (yjLocked(r)) {
            Object empty = obj("results", new ArrayList<>(), "totalPage", 0, "pageIndex", 1);
            return new Env(LOCKED_YUJIAN, "您尚未购买预见产品", empty);
        }
        List<Trade> all = trades(null);
        String[] ym = r.get("date").split("-");
        if (ym.length >= 2) all.removeIf(t -> !t.date.startsWith(String.format("%s-%02d", ym[0], num(ym[1], 0))));
        Map<String, Object> pg = page(all, r, 10);
        pg.put("results", groups((List<?>) pg.get("results")));
        return pg;
    }

    private Object yjStock(Req r) {
        if (yjLocked(r)) return new Env(LOCKED_YUJIAN, "您尚未购买预见产品", null);
        Stk st = m.find(r.get("stockCode"));
        List<Trade> list = st == null ? new ArrayList<Trade>() : trades(st.mc());
        check(!list.isEmpty(), "暂无该股票的操作记录");
        Book b = book(m.asOf());
        return obj("positionData", positionJson(st.mc(), b.holds.get(st.mc()), b.cash + marketValue(b, m.asOf()), r.user),
                "historyData", groups(list));
    }

    // ---------------------------------------------------------------- watch-list

    private Object addOptional(Req r) {
        User u = need(r);
        Stk st = m.find(r.get("stockCode"));
        check(st != null, "股票不存在");
        for (Watch w : u.optional) check(!w.mc.equals(st.mc()), "请不要重复添加");
        Watch w = new Watch();
        w.id = "o" + (++seq);
        w.mc = st.mc();
        try {
            w.price = Double.parseDouble(r.get("currPrice"));
        } catch (NumberFormatException e) {
            w.price = st.price();
        }
        w.time = System.currentTimeMillis();
        u.optional.add(0, w);
        return new Env(200, "成功", null);
    }

    private Object myStocks(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Watch w : need(r).optional) {
            Stk st = m.find(w.mc);
            all.add(obj("id", w.id, "stocks", m.stockJson(st), "nowPrice", st.price(), "optionalTime", w.time,
                    "increase", w.price > 0 ? r2((st.price() - w.price) / w.price * 100) : st.increase()));
        }
        return page(all, r, 10);
    }

    private Object deleteStocks(Req r) {
        User u = need(r);
        int before = u.optional.size();
        for (String id : r.get("oIds").split(",")) {
            String clean = id.replace("'", "").trim();
            u.optional.removeIf(w -> w.id.equals(clean));
        }
        check(u.optional.size() < before, "自选股不存在");
        return new Env(200, "删除成功", null);
    }

    // ---------------------------------------------------------------- products and payment

    private Object productList(Req r) {
        User u = need(r);
        List<Object> buy = new ArrayList<>(), noBuy = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Product p : products) {
            if (active(u, p.id)) {
                long[] t = u.owned.get(p.id);
                int remain = (int) Math.ceil((t[1] - now) / (double) DAY);
                buy.add(obj("productId", p.id, "productName", p.name, "remainDays", remain,
                        "beginDate", t[0], "endDate", t[1]));
            } else {
                noBuy.add(obj("id", p.id, "name", p.name));
            }
        }
        return obj("buyList", buy.isEmpty() ? null : buy, "noBuyList", noBuy.isEmpty() ? null : noBuy);
    }

    /** Prices with the period a purchase made now would cover (after the current one, if any). */
    private Object productDetail(Req r) {
        Product p = product(r.get("productID"));
        check(p != null, "产品不存在");
        long begin = active(r.user, p.id) ? r.user.owned.get(p.id)[1] : System.currentTimeMillis();
        List<Object> prices = new ArrayList<>();
        for (PriceItem pi : p.prices) {
            prices.add(obj("id", pi.id, "price", pi.price, "days", pi.days, "daysNum", pi.daysNum,
                    "beginDate", begin, "endDate", begin + pi.daysNum * DAY));
        }
        return obj("headPIC", p.headPIC, "detailPIC", p.detailPIC, "prices", prices);
    }

    /** Makes an unpaid order for a price id; nothing is owned until the provider reports it paid. */
    private Object pay(Req r) {
        User u = need(r);
        for (Product p : products) {
            for (PriceItem pi : p.prices) {
                if (!pi.id.equals(r.get("priceId"))) continue;
                long now = System.currentTimeMillis();
                Map<String, Object> o = obj("orderId", "HM" + now + (++seq), "priceId", pi.id, "productId", p.id,
                        "productName", p.name, "amount", pi.price, "days", pi.days, "daysNum", pi.daysNum,
                        "status", "unpaid", "createTime", now);
                orders.put((String) o.get("orderId"), o);
                o.put("userId", u.id);
                return new Env(200, "下单成功", order(o));
            }
        }
        throw new Fail(StubServer.FAIL, "价格不存在");
    }

    private static Map<String, Object> order(Map<String, Object> o) {
        Map<String, Object> copy = new LinkedHashMap<>(o);
        copy.remove("userId");
        return copy;
    }

    /** The payment provider's notice that an order was paid: records the purchase. */
    private Object payNotify(Req r) {
        Map<String, Object> o = orders.get(r.get("orderId"));
        check(o != null, "订单不存在");
        check("unpaid".equals(o.get("status")), "订单已支付");
        o.put("status", "paid");
        User u = s.users.get((String) o.get("userId"));
        long now = System.currentTimeMillis();
        long[] t = u.owned.get((String) o.get("productId"));
        if (t == null || t[1] <= now) u.owned.put((String) o.get("productId"), t = new long[]{now, now});
        t[1] += (Integer) o.get("daysNum") * DAY;
        System.out.println("[stub pay] order " + o.get("orderId") + " paid: " + u.account + " owns " + o.get("productId"));
        return new Env(200, "支付成功", order(o));
    }

    // ---------------------------------------------------------------- routes

    void routes(Map<String, Route> rt) {
        rt.put("/em/mobi/index/all/stocks", r -> {
            List<Object> out = new ArrayList<>();
            for (Stk st : m.stocks) if (!st.index) out.add(m.stockJson(st));
            return out;
        });
        rt.put("/em/mobi/stock/diagStock/mrts", r -> m.tips(m.find(r.get("stockCode"))));
        rt.put("/em/mobi/internalInfo/neican/article", this::articles);
        rt.put("/em/mobi/index/api/toNeiCanArticleItem", this::articleItem);
        rt.put("/em/mobi/internalInfo/neiCanNewVedios", this::videos);
        rt.put("/em/mobi/internalInfo/findNeiCanVedioById", this::videoItem);
        rt.put("/em/mobi/index/api/thumb", this::thumb);
        rt.put("/em/mobi/collectArticle/collectArticle", r -> collect(r, false));
        rt.put("/em/mobi/collectArticle/collectVedio", r -> collect(r, true));
        rt.put("/em/mobi/collectArticle/cancelCollect", r -> {
            check(need(r).collects.remove(r.get("sourceId")) != null, "尚未收藏");
            return new Env(200, "已取消收藏", null);
        });
        rt.put("/em/mobi/collectArticle/judgeCollect/article",
                r -> obj("collect", need(r).collects.containsKey(r.get("sourceId"))));
        rt.put("/em/mobi/collectArticle/list", this::collectList);
        rt.put("/emoney/mobi/zhiku/bullStock/list", this::bullList);
        rt.put("/emoney/mobi/zhiku/article/bullInfoItem", this::bullArticle);
        rt.put("/emoney/mobi/zhiku/article/hisBullInfoItem", this::bullArticle);
        rt.put("/emoney/mobi/zhiku/bullStock/historyList", this::historyList);
        rt.put("/emoney/mobi/zhiku/bullStock/operData", this::operData);
        rt.put("/em/mobi/yujian/productIds", r -> Collections.singletonList(yj.productId));
        rt.put("/em/mobi/yujian/preview/statistics", this::yjInfo);
        rt.put("/em/mobi/yujian/preview/profitAndLoss", this::yjProfits);
        rt.put("/em/mobi/yujian/firm/stockPosition", this::yjPositions);
        rt.put("/em/mobi/yujian/record/history", this::yjHistories);
        rt.put("/em/mobi/yujian/record/history/stock", this::yjStock);
        rt.put("/em/mobi/yujian/firm/addOptionalStock", this::addOptional);
        rt.put("/em/mobi/api/personal/optional/list", this::myStocks);
        rt.put("/em/mobi/api/personal/optional/delete", this::deleteStocks);
        rt.put("/em/mobi/productInfo/listByUser", this::productList);
        rt.put("/em/mobi/productInfo/findInfoById", this::productDetail);
        rt.put("/em/mobi/pay/recharge", this::pay);
        rt.put("/stub/pay/notify", this::payNotify);
    }
}
