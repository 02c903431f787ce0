// Stand-in for the carrier's middleware gateway: what each sub-service does, as rules over the account's data.
package middleware;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.DoubleNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rules come from services.json ("rules": sub-service id → rule); a sub-service without a rule reads the
 * data stored under its own id. Paths name a data key first (looked up in the managed subscription's "data",
 * then in the account's "data"; a trailing "*" takes every key with that prefix), then fields, list indexes or "*"
 * (every element). Keys of list elements may be nested ("device.imei"). Parameters: "$0" is the first
 * path parameter, "$*" all of them joined by "/" (a file path), "?name" a query parameter, anything else a field of the request body (dots for nesting).
 * <ul>
 * <li>{"read": path} — answers the value (default: the id itself).</li>
 * <li>{"collect": key, "into": name, "base": path} — the base object plus a list of that data key of every subscription.</li>
 * <li>{"find": path, "key": k, "param": p, "set": {…}, "notFound": code} — the list element whose k equals p.</li>
 * <li>{"count": path, "where": {…}, "as": name} — how many elements match (and "total").</li>
 * <li>{"move": from, "to": path, "key", "param", "set", "copy", "only": {…}} — takes an element out of one list into
 * another; "only" lists field values the element must have (else 550).</li>
 * <li>{"remove": path, "key", "param", "only"} — drops the element.</li>
 * <li>{"swap": from, "to": path, "key", "param"} — the element replaces the object at "to", which goes into the list.</li>
 * <li>{"merge": path, "set": {…}, "body": false, "each": {list: {…}}} — merges the request body (unless "body" is false) and "set"
 * into the object; "each" sets fields on every element of its lists (e.g. the numbers sent are the active ones), "ids"
 * numbers the new elements of its lists, and "activate" (below) marks the element the request names; with "of": path
 * "set" copies ("=field") from that list's element whose key equals param (550 when none: an order of no offer).</li>
 * <li>{"upsert": path, "key": k} — replaces or adds the request body in the list by k.</li>
 * <li>{"activate": path, "key", "param", "flag"} — sets flag true on the matching element, false on the others.</li>
 * <li>{"add": path, "param": p} — adds the number p to the number at path; with "from" (and "key") p names a list
 * element instead (a voucher), which is taken out and whose "amount" field is added; the answer is that element.</li>
 * <li>{"pick": path, "to", "back", "key", "param"} — favourites: see {@link #pick}.</li>
 * <li>{"order": "subscriptions", "key", "param"} — the order of the account's lines: see {@link #order}.</li>
 * <li>{"suggest": path, "param": p, "words": w, "text": [fields], "topic": field, "fields": [fields]} — search
 * suggestions worked out from a list (help articles): see {@link #suggest}.</li>
 * </ul>
 * {"find": …, "pdf": [lines]} answers a one-page PDF (not the JSON envelope) whose "{field}" parts come from the element.
 * "match": [[key, param], …] gives further key/parameter pairs, the first parameter present wins.
 * Any rule may add "unless": key — the sub-service is off where that data key exists (e.g. options only behind the
 * customer password) —
 * "hide": field — reads leave out, and moves and removes refuse (550), the list elements whose field is true (options
 * only behind the customer password: {"kkwOnly": true}) —
 * "listed": "account" — /config lists it as enabled for every line of the account where one line has it (see {@link #listed}) —
 * Any rule may add "kkw": "header" (or a body field) — the customer password must match the account's, else 667;
 * with "kkwWhen": {field: value} only when the request gives one of those values (e.g. a lock switched off); with
 * "secret": field and "refused": code another field of the account and code (e.g. the SMS TAN) —
 * "pattern": {param: regex} — each parameter given must match, else 550 (e.g. only Austrian numbers) —
 * and "wrap": name — the answer goes under that name.
 * "set" values: "=field" copies a request field (dots for nesting; a null one leaves the value), "!field" its negation, anything else is taken as is.
 * Reads resolve {"$ref": path} objects inside the data, so one value can show up in several answers, and
 * {"$sum": path} objects to the sum of the numbers there (e.g. the monthly price of the active options) and
 * {"$link": "SUB-ID?query"} objects to that sub-service's URL here (e.g. an invoice's PDF link),
 * {"$name": path} objects to the custom name stored in the map there under one of the line's ids (null when none or blank), and
 * {"$format": field} objects to the number in that field of the same object written the Austrian way ("12,4"; the app adds the unit),
 * and {"$date": "when|pattern"} objects to the date of now, or of the start or end of the current billing period (the
 * calendar month), written with that pattern (e.g. "end|dd.MM.yyyy").
 */
final class Rules {

    static final class ServiceError extends RuntimeException {
        final int code;

        ServiceError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final String[] PATH_FIELDS = {"read", "find", "count", "move", "to", "remove", "swap", "merge", "upsert", "activate", "add", "from", "pick", "back", "suggest"};

    private final MiddlewareStandIn gateway;

    Rules(MiddlewareStandIn gateway) {
        this.gateway = gateway;
    }

    private JsonNode rule(String id) {
        JsonNode rule = gateway.services.path("rules").get(id);
        return rule != null ? rule : gateway.json.createObjectNode().put("read", id);
    }

    /**
     * Enabled when every data key the rule works on exists for this subscription (or the account), and its "unless"
     * key doesn't; a rule marked withoutKkw (a change made without the customer password) is off for an account with
     * kkwRequired.
     */
    boolean enabled(String id, ObjectNode sub) {
        JsonNode rule = rule(id);
        if (rule.path("withoutKkw").asBoolean() && gateway.account.path("kkwRequired").asBoolean()) {
            return false;
        }
        if (rule.has("collect")) {
            return true;
        }
        if (rule.has("unless") && data(sub, rule.get("unless").asText()) != null) {
            return false;
        }
        for (String field : PATH_FIELDS) {
            if (rule.has(field) && data(sub, rule.get(field).asText().split("/")[0]) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * As /config lists the sub-service for this subscription: enabled, or, with "listed": "account" (a service of
     * the account, such as the fixed account's invoices), enabled for any of the account's subscriptions. The call
     * itself still runs for the subscription it names.
     */
    boolean listed(String id, ObjectNode sub) {
        if (enabled(id, sub)) {
            return true;
        }
        if (rule(id).path("listed").asText().equals("account")) {
            for (JsonNode other : gateway.account.path("subscriptions")) {
                if (enabled(id, (ObjectNode) other)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the rule; kkw is the customer password the call carried in its header (or null). */
    JsonNode run(String id, ObjectNode sub, JsonNode req, List<String> pathParams, Map<String, String> query, String kkw) {
        JsonNode r = rule(id);
        if (!enabled(id, sub)) {
            throw new ServiceError(404, "service " + id + " does not exist for this subscription");
        }
        if (r.has("kkw") && (!r.has("kkwWhen") || anyGiven(req, r.get("kkwWhen")))) {
            String given = r.get("kkw").asText().equals("header") ? kkw : param(r.get("kkw").asText(), req, pathParams, query);
            if (given == null || !given.equals(gateway.account.path(r.path("secret").asText("kkw")).asText())) {
                if (!r.has("secret")) {
                    countFailedAttempt(sub);
                }
                throw new ServiceError(r.path("refused").asInt(667), "invalid " + r.path("secret").asText("customer password"));
            }
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = r.path("pattern").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            String given = param(e.getKey(), req, pathParams, query);
            if (given != null && !given.matches(e.getValue().asText())) {
                throw new ServiceError(550, "not allowed: " + e.getKey() + " " + given);
            }
        }
        JsonNode out = operate(id, r, sub, req, pathParams, query);
        return r.has("wrap") ? gateway.json.createObjectNode().set(r.get("wrap").asText(), out) : out;
    }

    /** A wrong customer password counts against the line's password state (CTR-STAT-SUB-PWD answers it). */
    private void countFailedAttempt(ObjectNode sub) {
        JsonNode retry = data(sub, "CTR-STAT-SUB-PWD") != null ? data(sub, "CTR-STAT-SUB-PWD").get("retryInfo") : null;
        if (retry instanceof ObjectNode) {
            ((ObjectNode) retry).put("nextAttempt", retry.path("nextAttempt").asInt() + 1);
        }
    }

    private JsonNode operate(String id, JsonNode r, ObjectNode sub, JsonNode req, List<String> pathParams, Map<String, String> query) {
        if (r.has("collect")) {
            ObjectNode out = r.has("base") ? (ObjectNode) resolved(sub, first(sub, r.get("base").asText())) : gateway.json.createObjectNode();
            ArrayNode list = out.putArray(r.path("into").asText());
            for (JsonNode s : gateway.account.path("subscriptions")) {
                JsonNode value = s.path("data").get(r.get("collect").asText());
                if (value != null) {
                    list.add(resolved((ObjectNode) s, value));
                }
            }
            return out;
        }
        if (r.has("count")) {
            int matched = 0;
            int total = 0;
            for (JsonNode list : resolve(sub, r.get("count").asText())) {
                for (JsonNode item : list) {
                    total++;
                    if (matches(item, r.path("where"))) {
                        matched++;
                    }
                }
            }
            return gateway.json.createObjectNode().put(r.path("as").asText("count"), matched).put("total", total);
        }
        if (r.has("suggest")) {
            return suggest(sub, r, param(r.path("param").asText(), req, pathParams, query), param(r.path("words").asText(), req, pathParams, query));
        }
        if (r.has("read")) {
            return hide(resolved(sub, first(sub, r.get("read").asText())), r.path("hide").asText());
        }
        String key = r.path("key").asText();
        String value = r.has("param") ? param(r.get("param").asText(), req, pathParams, query) : param(key, req, pathParams, query);
        for (JsonNode alternative : r.path("match")) {
            String v = param(alternative.path(1).asText(), req, pathParams, query);
            if (value == null && v != null) {
                key = alternative.path(0).asText();
                value = v;
            }
        }
        int notFound = r.path("notFound").asInt(404);
        if (r.has("find")) {
            ObjectNode item = (ObjectNode) hit(sub, r.get("find").asText(), key, value, notFound).get();
            apply(item, r.path("set"), req);
            return resolved(sub, item);
        }
        JsonNode answer = null;
        if (r.has("move")) {
            Hit hit = hit(sub, r.get("move").asText(), key, value, notFound);
            allowed(hit.get(), r);
            ObjectNode item = (ObjectNode) hit.get().deepCopy();
            if (!r.path("copy").asBoolean()) {
                hit.list.remove(hit.index);
            }
            apply(item, r.path("set"), req);
            ((ArrayNode) first(sub, r.get("to").asText())).add(item);
        } else if (r.has("remove")) {
            Hit hit = hit(sub, r.get("remove").asText(), key, value, notFound);
            allowed(hit.get(), r);
            hit.list.remove(hit.index);
        } else if (r.has("swap")) {
            Hit hit = hit(sub, r.get("swap").asText(), key, value, notFound);
            ObjectNode current = (ObjectNode) first(sub, r.get("to").asText());
            ObjectNode old = current.deepCopy();
            current.removeAll();
            current.setAll((ObjectNode) hit.get());
            apply(current, r.path("set"), req);
            hit.list.set(hit.index, old);
        } else if (r.has("merge")) {
            ObjectNode target = (ObjectNode) first(sub, r.get("merge").asText());
            if (req.isObject() && r.path("body").asBoolean(true)) {
                merge(target, (ObjectNode) req);
            }
            apply(target, r.path("set"), r.has("of") ? hit(sub, r.get("of").asText(), key, value, 550).get() : req);
            for (Iterator<Map.Entry<String, JsonNode>> it = r.path("each").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                for (JsonNode item : target.path(e.getKey())) {
                    ((ObjectNode) item).setAll((ObjectNode) e.getValue().deepCopy());
                }
            }
            for (Iterator<Map.Entry<String, JsonNode>> it = r.path("ids").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                number(target.path(e.getKey()), e.getValue().asText());
            }
            if (r.has("activate") && value != null) {
                activate(sub, r, key, value);
            }
        } else if (r.has("upsert")) {
            if (!req.isObject()) {
                throw new ServiceError(550, "request body expected");
            }
            ArrayNode list = (ArrayNode) first(sub, r.get("upsert").asText());
            Hit hit = find(list, key, value);
            if (hit != null) {
                merge((ObjectNode) hit.get(), (ObjectNode) req);
            } else {
                list.add(req.deepCopy());
            }
        } else if (r.has("activate")) {
            activate(sub, r, key, value);
        } else if (r.has("add")) {
            String path = r.get("add").asText();
            int slash = path.lastIndexOf('/');
            ObjectNode owner = (ObjectNode) first(sub, path.substring(0, slash));
            String field = path.substring(slash + 1);
            double amount;
            if (r.has("from")) {
                Hit hit = hit(sub, r.get("from").asText(), key, value, notFound);
                answer = hit.get().deepCopy();
                hit.list.remove(hit.index);
                amount = answer.path(r.path("amount").asText("amount")).asDouble();
            } else {
                amount = parseAmount(value);
            }
            double sum = Math.round((owner.path(field).asDouble() + amount) * 100) / 100.0;
            owner.put(field, sum);
            if (owner.has(field + "Formatted")) {
                owner.put(field + "Formatted", String.format(Locale.GERMANY, "€ %.2f", sum));
            }
        } else if (r.has("pick")) {
            pick(sub, r, req);
        } else if (r.has("order")) {
            order(r, req);
        } else if (!r.has("kkw")) {
            throw new ServiceError(500, "rule for " + id + " has no operation");
        }
        if (r.has("respond")) {
            return resolved(sub, first(sub, r.get("respond").asText()));
        }
        return answer != null ? answer : gateway.json.createObjectNode();
    }

    /**
     * The term first (in bold, as the search service echoes it), then each run of up to maxWords words (1 when not
     * given) of the elements' "text" fields that starts with the term, once each, case ignored; and the "fields" of
     * the elements whose texts or "topic" hold the term.
     */
    private JsonNode suggest(ObjectNode sub, JsonNode r, String term, String maxWords) {
        String q = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        int max = maxWords == null ? 1 : Math.max(1, (int) parseAmount(maxWords));
        ObjectNode out = gateway.json.createObjectNode();
        ArrayNode suggestions = out.putArray("suggestions").add("<b>" + (term == null ? "" : term) + "</b>");
        ArrayNode found = out.putArray("articles");
        List<String> seen = new ArrayList<>();
        for (JsonNode list : resolve(sub, r.get("suggest").asText())) {
            for (JsonNode item : list) {
                boolean holds = !q.isEmpty() && item.path(r.path("topic").asText()).asText("").toLowerCase(Locale.ROOT).contains(q);
                for (JsonNode field : r.path("text")) {
                    String text = item.path(field.asText()).asText("");
                    holds |= !q.isEmpty() && text.toLowerCase(Locale.ROOT).contains(q);
                    String[] words = text.trim().split("\\s+");
                    for (int i = 0; i < words.length && !q.isEmpty(); i++) {
                        String run = String.join(" ", Arrays.copyOfRange(words, i, Math.min(words.length, i + max)))
                            .replaceAll("[.,;:!?]+$", "");
                        if (run.toLowerCase(Locale.ROOT).startsWith(q) && !seen.contains(run.toLowerCase(Locale.ROOT))) {
                            seen.add(run.toLowerCase(Locale.ROOT));
                            suggestions.add(run);
                        }
                    }
                }
                if (holds) {
                    ObjectNode article = found.addObject();
                    r.path("fields").forEach(f -> article.set(f.asText(), item.path(f.asText())));
                }
            }
        }
        return out;
    }

    /**
     * The account's subscriptions in the order of the request's list (param), each named by one of its "ids";
     * the ones not named follow in their order before.
     */
    private void order(JsonNode r, JsonNode req) {
        ArrayNode subs = (ArrayNode) gateway.account.path("subscriptions");
        List<JsonNode> rest = new ArrayList<>();
        subs.forEach(rest::add);
        ArrayNode ordered = gateway.json.createArrayNode();
        for (JsonNode name : req.path(r.path("param").asText())) {
            for (Iterator<JsonNode> it = rest.iterator(); it.hasNext(); ) {
                JsonNode s = it.next();
                boolean named = false;
                for (JsonNode id : s.path(r.path("key").asText("ids"))) {
                    named |= id.asText().equals(name.asText());
                }
                if (named) {
                    ordered.add(s);
                    it.remove();
                }
            }
        }
        ordered.addAll(rest);
        subs.removeAll();
        subs.addAll(ordered);
    }

    /**
     * The request's list (param) names the elements that belong in "to": REPLACE (default) moves the named ones
     * there from the other lists of "pick" and the unnamed ones back to "back"; APPEND only adds, REMOVE only
     * takes the named ones back.
     */
    private void pick(ObjectNode sub, JsonNode r, JsonNode req) {
        List<String> named = new ArrayList<>();
        req.path(r.path("param").asText()).forEach(n -> named.add(n.asText()));
        String type = req.path("type").asText("REPLACE");
        String key = r.path("key").asText();
        ArrayNode to = (ArrayNode) first(sub, r.get("to").asText());
        ArrayNode back = (ArrayNode) first(sub, r.get("back").asText());
        if (!type.equals("REMOVE")) {
            for (JsonNode list : resolve(sub, r.get("pick").asText())) {
                for (int i = list.size() - 1; list != to && list.isArray() && i >= 0; i--) {
                    if (named.contains(list.get(i).path(key).asText())) {
                        to.add(list.get(i));
                        ((ArrayNode) list).remove(i);
                    }
                }
            }
        }
        for (int i = to.size() - 1; !type.equals("APPEND") && i >= 0; i--) {
            if (named.contains(to.get(i).path(key).asText()) == type.equals("REMOVE")) {
                back.add(to.get(i));
                to.remove(i);
            }
        }
    }

    /** Whether the sub-service changes data (then it takes POST or PUT only). */
    boolean writes(String id) {
        JsonNode rule = rule(id);
        // "method": "GET" — a write the app makes by GET (the sub-service takes it so)
        if (rule.path("method").asText().equals("GET")) {
            return false;
        }
        for (String op : new String[] {"move", "remove", "swap", "merge", "upsert", "activate", "add", "pick"}) {
            if (rule.has(op)) {
                return true;
            }
        }
        return false;
    }

    /** The field of the data naming the page a web sub-service sends the app to ("location"), or "". */
    String location(String id) {
        return rule(id).path("location").asText();
    }

    /** Whether the sub-service answers a PDF document ("pdf": lines filled from the element "find" gives). */
    boolean document(String id) {
        return rule(id).has("pdf");
    }

    /** The PDF for a "pdf" rule: each line a template whose {field} parts come from the found element. */
    byte[] pdf(String id, ObjectNode sub, JsonNode req, List<String> pathParams, Map<String, String> query) {
        JsonNode item = run(id, sub, req, pathParams, query, null);
        List<String> lines = new ArrayList<>();
        for (JsonNode template : rule(id).path("pdf")) {
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template.asText());
            StringBuilder line = new StringBuilder();
            while (m.find()) {
                m.appendReplacement(line, Matcher.quoteReplacement(item.path(m.group(1)).asText()));
            }
            lines.add(m.appendTail(line).toString().replace("€", "EUR"));
        }
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 72 770 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("([\\\\()])", "\\\\$1")).append(") Tj T*");
        }
        text.append(" ET");
        byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length + " >>\nstream\n" + new String(content, StandardCharsets.ISO_8859_1) + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ paths

    private JsonNode data(ObjectNode sub, String key) {
        List<JsonNode> roots = roots(sub, key);
        return roots.isEmpty() ? null : roots.get(0);
    }

    /** The data under key (a trailing "*" matches every key with that prefix), the subscription's before the account's. */
    private List<JsonNode> roots(ObjectNode sub, String key) {
        List<JsonNode> roots = new ArrayList<>();
        for (JsonNode data : new JsonNode[] {sub != null ? sub.path("data") : null, gateway.account.path("data")}) {
            for (Iterator<Map.Entry<String, JsonNode>> it = data != null ? data.fields() : null; it != null && it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                if (e.getKey().equals(key) || (key.endsWith("*") && e.getKey().startsWith(key.substring(0, key.length() - 1)))) {
                    roots.add(e.getValue());
                }
            }
            if (!roots.isEmpty()) {
                break;
            }
        }
        return roots;
    }

    private List<JsonNode> resolve(ObjectNode sub, String path) {
        String[] segments = path.split("/");
        List<JsonNode> current = roots(sub, segments[0]);
        for (int i = 1; i < segments.length; i++) {
            List<JsonNode> next = new ArrayList<>();
            for (JsonNode node : current) {
                if (segments[i].equals("*")) {
                    node.elements().forEachRemaining(next::add);
                } else if (node.isArray() && segments[i].matches("\\d+")) {
                    next.add(node.path(Integer.parseInt(segments[i])));
                } else {
                    next.add(node.path(segments[i]));
                }
            }
            next.removeIf(JsonNode::isMissingNode);
            current = next;
        }
        return current;
    }

    private JsonNode first(ObjectNode sub, String path) {
        List<JsonNode> nodes = resolve(sub, path);
        if (nodes.isEmpty()) {
            throw new ServiceError(404, "no data at " + path);
        }
        return nodes.get(0);
    }

    private static final class Hit {
        final ArrayNode list;
        final int index;

        Hit(ArrayNode list, int index) {
            this.list = list;
            this.index = index;
        }

        JsonNode get() {
            return list.get(index);
        }
    }

    private Hit hit(ObjectNode sub, String path, String key, String value, int notFound) {
        for (JsonNode list : resolve(sub, path)) {
            Hit hit = list.isArray() ? find((ArrayNode) list, key, value) : null;
            if (hit != null) {
                return hit;
            }
        }
        throw new ServiceError(notFound, "no element with " + key + "=" + value);
    }

    private static Hit find(ArrayNode list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (value != null && value.equals(list.get(i).at("/" + key.replace('.', '/')).asText(null))) {
                return new Hit(list, i);
            }
        }
        return null;
    }

    private void activate(ObjectNode sub, JsonNode r, String key, String value) {
        for (JsonNode list : resolve(sub, r.get("activate").asText())) {
            for (JsonNode item : list) {
                ((ObjectNode) item).put(r.path("flag").asText("active"), String.valueOf(value).equals(item.path(key).asText(null)));
            }
        }
    }

    /** "ids": {list: field} — each element without that field gets the lowest number no other element has (as a gateway numbers added entries). */
    private static void number(JsonNode list, String field) {
        java.util.Set<Integer> taken = new java.util.HashSet<>();
        list.forEach(item -> taken.add(item.path(field).asInt()));
        for (JsonNode item : list) {
            if (!item.hasNonNull(field)) {
                int id = 1;
                while (taken.contains(id)) {
                    id++;
                }
                taken.add(id);
                ((ObjectNode) item).put(field, id);
            }
        }
    }

    private static String param(String spec, JsonNode req, List<String> pathParams, Map<String, String> query) {
        if (spec.equals("$*")) {
            return pathParams.isEmpty() ? null : String.join("/", pathParams);
        }
        if (spec.startsWith("$")) {
            int index = Integer.parseInt(spec.substring(1));
            return index < pathParams.size() ? pathParams.get(index) : null;
        }
        if (spec.startsWith("?")) {
            return query.get(spec.substring(1));
        }
        JsonNode node = req.at("/" + spec.replace('.', '/'));
        return node.isMissingNode() || node.isNull() ? null : node.asText();
    }

    private static double parseAmount(String value) {
        try {
            return Double.parseDouble(value.replace(',', '.'));
        } catch (RuntimeException e) {
            throw new ServiceError(550, "not an amount: " + value);
        }
    }

    // ------------------------------------------------------------------ values

    /** A rule's "only": {field: value} must hold for the element it moves or removes (e.g. only cancelable options). */
    private static void allowed(JsonNode item, JsonNode rule) {
        if (!matches(item, rule.path("only")) || item.path(rule.path("hide").asText()).asBoolean()) {
            throw new ServiceError(550, "not allowed for " + item.path(rule.path("key").asText()).asText());
        }
    }

    /** A read's "hide": field — the answer leaves out the list elements whose field is true (options only behind the customer password). */
    private static JsonNode hide(JsonNode node, String field) {
        for (int i = node.size() - 1; !field.isEmpty() && node.isArray() && i >= 0; i--) {
            if (node.get(i).path(field).asBoolean()) {
                ((ArrayNode) node).remove(i);
            }
        }
        if (!field.isEmpty()) {
            node.forEach(child -> hide(child, field));
        }
        return node;
    }

    /** Whether the request gives any of the fields with its value ("kkwWhen": the password is asked only then). */
    private static boolean anyGiven(JsonNode req, JsonNode when) {
        for (Iterator<Map.Entry<String, JsonNode>> it = when.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().equals(req.at("/" + e.getKey().replace('.', '/')))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonNode item, JsonNode where) {
        for (Iterator<Map.Entry<String, JsonNode>> it = where.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!e.getValue().asText().equals(item.path(e.getKey()).asText())) {
                return false;
            }
        }
        return true;
    }

    private static void apply(ObjectNode target, JsonNode set, JsonNode req) {
        for (Iterator<Map.Entry<String, JsonNode>> it = set.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            String text = e.getValue().isTextual() ? e.getValue().asText() : "";
            JsonNode field = req.at("/" + text.substring(Math.min(1, text.length())).replace('.', '/'));
            if (text.startsWith("=")) {
                if (!field.isMissingNode() && !field.isNull()) {
                    target.set(e.getKey(), field.deepCopy());
                }
            } else if (text.startsWith("!")) {
                target.set(e.getKey(), BooleanNode.valueOf(!field.asBoolean()));
            } else {
                target.set(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static void merge(ObjectNode target, ObjectNode source) {
        for (Iterator<Map.Entry<String, JsonNode>> it = source.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            JsonNode old = target.get(e.getKey());
            if (old instanceof ObjectNode && e.getValue() instanceof ObjectNode) {
                merge((ObjectNode) old, (ObjectNode) e.getValue());
            } else if (!e.getValue().isNull()) {
                target.set(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** A copy with every {"$ref": path} object replaced by the value at that path, every {"$sum": path} by the sum. */
    private JsonNode resolved(ObjectNode sub, JsonNode node) {
        if (node.isObject() && node.size() == 1 && node.has("$ref")) {
            List<JsonNode> target = resolve(sub, node.get("$ref").asText());
            return target.isEmpty() ? TextNode.valueOf("") : resolved(sub, target.get(0));
        }
        if (node.isObject() && node.size() == 1 && node.has("$link")) {
            return TextNode.valueOf(gateway.link(node.get("$link").asText()));
        }
        if (node.isObject() && node.size() == 1 && node.has("$name")) {
            for (JsonNode names : resolve(sub, node.get("$name").asText())) {
                for (JsonNode id : sub != null ? sub.path("ids") : gateway.json.createArrayNode()) {
                    String name = names.path(id.asText()).path("customName").asText("");
                    if (!name.isBlank()) {
                        return TextNode.valueOf(name);
                    }
                }
            }
            return NullNode.getInstance();
        }
        if (node.isObject() && node.size() == 1 && node.has("$date")) {
            String[] spec = node.get("$date").asText().split("\\|", 2);
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime at = spec[0].equals("start") ? now.toLocalDate().withDayOfMonth(1).atStartOfDay()
                    : spec[0].equals("end") ? now.toLocalDate().withDayOfMonth(now.toLocalDate().lengthOfMonth()).atTime(23, 59, 59)
                    : now;
            return TextNode.valueOf(at.format(DateTimeFormatter.ofPattern(spec[1])));
        }
        if (node.isObject() && node.size() == 1 && node.has("$sum")) {
            double sum = 0;
            for (JsonNode value : resolve(sub, node.get("$sum").asText())) {
                sum += value.asDouble();
            }
            return DoubleNode.valueOf(Math.round(sum * 100) / 100.0);
        }
        JsonNode copy = node.deepCopy();
        if (copy.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                JsonNode value = e.getValue();
                if (value.isObject() && value.size() == 1 && value.has("$format")) {
                    JsonNode amount = node.path(value.get("$format").asText());
                    value = amount.isNumber()
                            ? TextNode.valueOf(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.GERMANY)).format(amount.asDouble()))
                            : NullNode.getInstance();
                } else {
                    value = resolved(sub, value);
                }
                ((ObjectNode) copy).set(e.getKey(), value);
            }
        } else if (copy.isArray()) {
            for (int i = 0; i < node.size(); i++) {
                ((ArrayNode) copy).set(i, resolved(sub, node.get(i)));
            }
        }
        return copy;
    }
}
