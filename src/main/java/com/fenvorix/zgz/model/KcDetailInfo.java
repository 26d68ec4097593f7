package com.fenvorix.zgz.model;

import java.util.List;

/**
 * A course with its lessons.
 */
public class KcDetailInfo extends KbInfo {
    private List<Lesson> lessonList;

    public List<Lesson> getLessonList() {
        return lessonList;
    }

    /**
     * A lesson video of a course.
     */
    public static class Lesson {
        private String name;
        private String video;

        public String getName() {
            return name;
        }

        public String getVideo() {
            return video;
        }
    }
}
