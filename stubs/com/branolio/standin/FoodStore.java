// Stand-in for the app's API server (not part of the project): the recipe data (categories, recipes,
// banners, cooking courses) read with Gson from the data file, checked for consistency when loaded, and
// the feedback the app has sent (kept in memory).
package com.branolio.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FoodStore {

    public static class Category {
        public String id;
        public String title;
    }

    public static class Material {
        public String material_item_name;
        public String material_item_value;
    }

    public static class Recipe {
        public String id;
        public String title;
        public String cover_img;
        public String category_id;
        /** "1" = shown in the home list (food/get-index-data). */
        public String is_index;
        public String prepare_time;
        public String make_time;
        public String diners_num;
        public String practice;
        public String view_num;
        public String like_num;
        public String created_at;
        public List<Material> material;
    }

    public static class Banner {
        /** "1" = recipe banner (jump_id is a recipe id), "3" = course banner (jump_id is a course id). */
        public String type;
        public String title;
        public String jump_id;
        public String cover_url;
    }

    public static class Course {
        /** Numeric string (the app parses it as an int). */
        public String id;
        public String title;
        public String cover_url;
        public String video_url;
        public String like_num;
        public String comment_num;
    }

    public static class Feedback {
        public final String content;
        public final String phone;
        public final String deviceNo;
        public final long receivedAt;

        Feedback(String content, String phone, String deviceNo) {
            this.content = content;
            this.phone = phone;
            this.deviceNo = deviceNo;
            this.receivedAt = System.currentTimeMillis();
        }
    }

    private static class Data {
        List<Category> categories;
        List<Recipe> recipes;
        List<Banner> banners;
        List<Course> courses;
    }

    private final List<Category> categories;
    private final List<Recipe> recipes;
    private final List<Banner> banners;
    private final List<Course> courses;
    private final List<Feedback> feedbacks = new CopyOnWriteArrayList<>();

    private FoodStore(Data data) {
        categories = Collections.unmodifiableList(nonNull(data.categories));
        recipes = Collections.unmodifiableList(nonNull(data.recipes));
        banners = Collections.unmodifiableList(nonNull(data.banners));
        courses = Collections.unmodifiableList(nonNull(data.courses));
    }

    /** Parses and checks the data (unique ids, known categories, banner targets that exist, numeric course ids). */
    public static FoodStore load(String json) {
        Data data = StandInServer.GSON.fromJson(json, Data.class);
        if (data == null) throw new IllegalArgumentException("empty stand-in data");
        FoodStore store = new FoodStore(data);
        store.check();
        return store;
    }

    private void check() {
        Set<String> ids = new HashSet<>();
        for (Category c : categories) require(ids.add("c" + c.id), "duplicate category " + c.id);
        for (Recipe r : recipes) {
            require(ids.add("r" + r.id), "duplicate recipe " + r.id);
            require(category(r.category_id) != null, "recipe " + r.id + ": unknown category " + r.category_id);
        }
        for (Course c : courses) {
            require(ids.add("k" + c.id), "duplicate course " + c.id);
            require(c.id != null && c.id.matches("\\d+"), "course id not numeric: " + c.id);
        }
        for (Banner b : banners) {
            if ("1".equals(b.type)) require(recipe(b.jump_id) != null, "banner to unknown recipe " + b.jump_id);
            if ("3".equals(b.type)) require(course(b.jump_id) != null, "banner to unknown course " + b.jump_id);
        }
    }

    private static void require(boolean ok, String message) {
        if (!ok) throw new IllegalArgumentException("stand-in data: " + message);
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public List<Category> categories() {
        return categories;
    }

    public Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    public Recipe recipe(String id) {
        for (Recipe r : recipes) if (r.id.equals(id)) return r;
        return null;
    }

    /** Recipes of the home list, in data order. */
    public List<Recipe> indexRecipes() {
        List<Recipe> out = new ArrayList<>();
        for (Recipe r : recipes) if ("1".equals(r.is_index)) out.add(r);
        return out;
    }

    public List<Recipe> recipesOfCategory(String categoryId) {
        List<Recipe> out = new ArrayList<>();
        for (Recipe r : recipes) if (r.category_id.equals(categoryId)) out.add(r);
        return out;
    }

    /** Recipes whose title or a material name contains the keyword (ignoring case), in data order. */
    public List<Recipe> search(String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        List<Recipe> out = new ArrayList<>();
        for (Recipe r : recipes) {
            boolean hit = r.title != null && r.title.toLowerCase(Locale.ROOT).contains(k);
            if (!hit && r.material != null) {
                for (Material m : r.material) {
                    if (m.material_item_name != null && m.material_item_name.toLowerCase(Locale.ROOT).contains(k)) {
                        hit = true;
                        break;
                    }
                }
            }
            if (hit) out.add(r);
        }
        return out;
    }

    public List<Banner> banners(String type) {
        List<Banner> out = new ArrayList<>();
        for (Banner b : banners) if (b.type.equals(type)) out.add(b);
        return out;
    }

    public List<Course> courses() {
        return courses;
    }

    public Course course(String id) {
        for (Course c : courses) if (c.id.equals(id)) return c;
        return null;
    }

    public Feedback addFeedback(String content, String phone, String deviceNo) {
        Feedback f = new Feedback(content, phone, deviceNo);
        feedbacks.add(f);
        return f;
    }

    /** The feedback received so far, oldest first. */
    public List<Feedback> feedbacks() {
        return Collections.unmodifiableList(new ArrayList<>(feedbacks));
    }
}
