package com.fenvorix.zgz.model;

import java.util.List;

/**
 * A course with its lessons.
 */
public class KcDetailInfo {
    private String id;
    private String name;
    private String img;
    private List<Lesson> lessonList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public List<Lesson> getLessonList() {
        return lessonList;
    }

    /**
     * A lesson video of a course.
     */
    public static class Lesson {
        private String id;
        private String name;
        private String video;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVideo() {
            return video;
        }
    }
}
