// Stand-in for the app's API server (not part of the project): the recipe endpoints under /v3/food/ (and the banner list /v3/v1/banner/get-banner-list),
// each computed from the FoodStore and the request's parameters. Lists are paged by "page" (from 1,
// 10 a page; a page past the end is an empty list).
package com.branolio.standin;

import com.branolio.standin.StandInServer.Call;
import com.branolio.standin.StandInServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FoodEndpoints {
    static final int PAGE_SIZE = 10;

    private final FoodStore store;

    private FoodEndpoints(FoodStore store) {
        this.store = store;
    }

    static void register(StandInServer server, FoodStore store) {
        final FoodEndpoints f = new FoodEndpoints(store);
        server.register("food/get-index-data", f::indexData);
        server.register("food/get-food-menu-category", f::categories);
        server.register("food/get-food-banner", f::banners);
        server.register("food/get-food-menu-list", f::menuList);
        server.register("food/get-food-menu-detail", f::menuDetail);
        server.register("food/search-food-menu", f::search);
        server.register("food/get-food-course", f::courses);
        server.register("food/get-food-course-detail", f::courseDetail);
        server.register("food/create-feed-back", f::feedback);
        // the library's banner list (v1): every banner, as bannerUrl and title
        server.register("v1/banner/get-banner-list", f::bannerList);
    }

    Reply indexData(Call call) {
        return paged(call, summaries(call, store.indexRecipes()));
    }

    Reply categories(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (FoodStore.Category c : store.categories()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("title", c.title);
            out.add(m);
        }
        return Reply.ok(out);
    }

    Reply banners(Call call) {
        String type = call.text("type");
        if (type.isEmpty()) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "缺少参数 type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (FoodStore.Banner b : store.banners(type)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", b.title);
            m.put("jump_id", b.jump_id);
            m.put("cover_url", call.url(b.cover_url));
            out.add(m);
        }
        return Reply.ok(out);
    }

    Reply bannerList(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String type : new String[]{"1", "3"}) {
            for (FoodStore.Banner b : store.banners(type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bannerUrl", call.url(b.cover_url));
                m.put("title", b.title);
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    Reply menuList(Call call) {
        String categoryId = call.text("category_id");
        if (categoryId.isEmpty()) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "缺少参数 category_id");
        if (store.category(categoryId) == null) return Reply.fail(StandInServer.CODE_NOT_FOUND, "分类不存在");
        return paged(call, summaries(call, store.recipesOfCategory(categoryId)));
    }

    Reply menuDetail(Call call) {
        String id = call.text("id");
        if (id.isEmpty()) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "缺少参数 id");
        FoodStore.Recipe r = store.recipe(id);
        if (r == null) return Reply.fail(StandInServer.CODE_NOT_FOUND, "菜谱不存在");
        Map<String, Object> m = summary(call, r);
        m.put("created_at", r.created_at);
        List<Map<String, Object>> material = new ArrayList<>();
        if (r.material != null) {
            for (FoodStore.Material item : r.material) {
                Map<String, Object> mi = new LinkedHashMap<>();
                mi.put("material_item_name", item.material_item_name);
                mi.put("material_item_value", item.material_item_value);
                material.add(mi);
            }
        }
        m.put("material", material);
        return Reply.ok(m);
    }

    Reply search(Call call) {
        String keyword = call.text("keyword");
        if (keyword.isEmpty()) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "请输入搜索关键词");
        List<Map<String, Object>> hits = summaries(call, store.search(keyword));
        // The app sends no page here: without one every hit is returned.
        if (call.param("page") == null) return Reply.ok(hits);
        return paged(call, hits);
    }

    Reply courses(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (FoodStore.Course c : store.courses()) out.add(course(call, c));
        return paged(call, out);
    }

    Reply courseDetail(Call call) {
        // The id may also come as a parameter with an empty name ("?=7").
        String id = call.text("id");
        if (id.isEmpty()) id = call.text("");
        if (id.isEmpty()) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "缺少参数 id");
        FoodStore.Course c = store.course(id);
        if (c == null) return Reply.fail(StandInServer.CODE_NOT_FOUND, "课程不存在");
        return Reply.ok(course(call, c));
    }

    Reply feedback(Call call) {
        String content = call.text("content");
        String phone = call.text("phone");
        if (content.isEmpty()) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "请填写反馈内容");
        if (phone.isEmpty()) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "请填写联系方式");
        store.addFeedback(content, phone, call.param("device_no"));
        return Reply.ok("提交成功", null);
    }

    private Map<String, Object> course(Call call, FoodStore.Course c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("title", c.title);
        m.put("cover_url", call.url(c.cover_url));
        m.put("video_url", call.url(c.video_url));
        m.put("like_num", c.like_num);
        m.put("comment_num", c.comment_num);
        return m;
    }

    private List<Map<String, Object>> summaries(Call call, List<FoodStore.Recipe> recipes) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (FoodStore.Recipe r : recipes) out.add(summary(call, r));
        return out;
    }

    private Map<String, Object> summary(Call call, FoodStore.Recipe r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("title", r.title);
        m.put("cover_img", call.url(r.cover_img));
        m.put("category_id", r.category_id);
        m.put("is_index", r.is_index);
        m.put("prepare_time", r.prepare_time);
        m.put("make_time", r.make_time);
        m.put("diners_num", r.diners_num);
        m.put("practice", r.practice);
        m.put("view_num", r.view_num);
        m.put("like_num", r.like_num);
        return m;
    }

    /** The page named by "page" (absent = 1); a page that is not a number from 1 up is refused. */
    static Reply paged(Call call, List<?> all) {
        String p = call.text("page");
        int page = 1;
        if (!p.isEmpty()) {
            try {
                page = Integer.parseInt(p);
            } catch (NumberFormatException e) {
                page = 0;
            }
            if (page < 1) return Reply.fail(StandInServer.CODE_BAD_REQUEST, "参数 page 无效");
        }
        long from = (long) (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return Reply.ok(new ArrayList<>());
        return Reply.ok(new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + PAGE_SIZE))));
    }
}
