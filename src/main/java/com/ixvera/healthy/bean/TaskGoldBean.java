/*
 * Holds a top-level coin value plus six nested sections (breakfast, lunch, dinner, sport, diet and
 * all_steps), each a mutable holder with its own getters and setters. Nothing here computes,
 * validates or links values. A setter stores its argument as given and a getter returns that same
 * reference, so callers sharing one instance see each other's changes. Every field is an object
 * type and starts null, and a section stays null until its setter runs, so callers must null-check
 * both the section and the field inside it. Each of the six sections carries its own is_get
 * Integer, independent of the others.
 */
package com.ixvera.healthy.bean;

public class TaskGoldBean {
    /**
     * Integer rather than int, so an unset coin is null; unboxing it, e.g. int c = bean.getCoin(),
     * throws NullPointerException.
     */
    private Integer coin;
    /**
     * Each section reference is null on a new instance, so calling getBreakfast().getIs_get()
     * before setBreakfast throws NullPointerException.
     */
    private BreakfastBean breakfast;
    private LunchBean lunch;
    private DinnerBean dinner;
    private SportBean sport;
    private DietBean diet;
    /**
     * The field keeps its snake_case name, so the accessors are getAll_steps and setAll_steps and
     * the JavaBeans property name derived from them is all_steps.
     */
    private AllStepsBean all_steps;

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public BreakfastBean getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(BreakfastBean breakfast) {
        this.breakfast = breakfast;
    }

    public LunchBean getLunch() {
        return lunch;
    }

    public void setLunch(LunchBean lunch) {
        this.lunch = lunch;
    }

    public DinnerBean getDinner() {
        return dinner;
    }

    public void setDinner(DinnerBean dinner) {
        this.dinner = dinner;
    }

    public SportBean getSport() {
        return sport;
    }

    public void setSport(SportBean sport) {
        this.sport = sport;
    }

    public DietBean getDiet() {
        return diet;
    }

    public void setDiet(DietBean diet) {
        this.diet = diet;
    }

    public AllStepsBean getAll_steps() {
        return all_steps;
    }

    public void setAll_steps(AllStepsBean all_steps) {
        this.all_steps = all_steps;
    }

    /**
     * Breakfast section: an Integer steps value and three String fields alongside is_get.
     * LunchBean and DinnerBean repeat the same shape with their own prefixes but are separate
     * types, so one cannot be passed where another is expected.
     */
    public static class BreakfastBean {
        /**
         * breakfastSteps (Integer) and breakfast_steps_num (String) are stored independently;
         * setting one leaves the other unchanged, and nothing here converts between them.
         */
        private Integer breakfastSteps;
        private String breakfast_steps_num;
        /**
         * The coin value in the meal sections is a String, while SportBean and DietBean hold
         * theirs as Integer, so summing coins across sections needs parsing for some and unboxing
         * for others.
         */
        private String breakfast_coin_num;
        private String breakfast_rules;
        /**
         * Null until set; each section's is_get is separate, so setting breakfast's value does not
         * touch lunch's or dinner's.
         */
        private Integer is_get;

        public Integer getIs_get() {
            return is_get;
        }

        public void setIs_get(Integer is_get) {
            this.is_get = is_get;
        }

        public Integer getBreakfastSteps() {
            return breakfastSteps;
        }

        public void setBreakfastSteps(Integer breakfastSteps) {
            this.breakfastSteps = breakfastSteps;
        }

        public String getBreakfast_steps_num() {
            return breakfast_steps_num;
        }

        public void setBreakfast_steps_num(String breakfast_steps_num) {
            this.breakfast_steps_num = breakfast_steps_num;
        }

        public String getBreakfast_coin_num() {
            return breakfast_coin_num;
        }

        public void setBreakfast_coin_num(String breakfast_coin_num) {
            this.breakfast_coin_num = breakfast_coin_num;
        }

        public String getBreakfast_rules() {
            return breakfast_rules;
        }

        public void setBreakfast_rules(String breakfast_rules) {
            this.breakfast_rules = breakfast_rules;
        }
    }

    /**
     * Same layout as BreakfastBean with a lunch prefix; adding a field to one meal section does
     * not add it to the others.
     */
    public static class LunchBean {
        private Integer lunchSteps;
        private String lunch_steps_num;
        private String lunch_coin_num;
        private String lunch_rules;
        private Integer is_get;

        public Integer getIs_get() {
            return is_get;
        }

        public void setIs_get(Integer is_get) {
            this.is_get = is_get;
        }

        public Integer getLunchSteps() {
            return lunchSteps;
        }

        public void setLunchSteps(Integer lunchSteps) {
            this.lunchSteps = lunchSteps;
        }

        public String getLunch_steps_num() {
            return lunch_steps_num;
        }

        public void setLunch_steps_num(String lunch_steps_num) {
            this.lunch_steps_num = lunch_steps_num;
        }

        public String getLunch_coin_num() {
            return lunch_coin_num;
        }

        public void setLunch_coin_num(String lunch_coin_num) {
            this.lunch_coin_num = lunch_coin_num;
        }

        public String getLunch_rules() {
            return lunch_rules;
        }

        public void setLunch_rules(String lunch_rules) {
            this.lunch_rules = lunch_rules;
        }
    }

    /**
     * Dinner counterpart of BreakfastBean and LunchBean; the three meal types share no base class,
     * so any common handling must be written per type.
     */
    public static class DinnerBean {
        private Integer dinnerSteps;
        private String dinner_steps_num;
        private String dinner_coin_num;
        private String dinner_rules;
        private Integer is_get;

        public Integer getIs_get() {
            return is_get;
        }

        public void setIs_get(Integer is_get) {
            this.is_get = is_get;
        }

        public Integer getDinnerSteps() {
            return dinnerSteps;
        }

        public void setDinnerSteps(Integer dinnerSteps) {
            this.dinnerSteps = dinnerSteps;
        }

        public String getDinner_steps_num() {
            return dinner_steps_num;
        }

        public void setDinner_steps_num(String dinner_steps_num) {
            this.dinner_steps_num = dinner_steps_num;
        }

        public String getDinner_coin_num() {
            return dinner_coin_num;
        }

        public void setDinner_coin_num(String dinner_coin_num) {
            this.dinner_coin_num = dinner_coin_num;
        }

        public String getDinner_rules() {
            return dinner_rules;
        }

        public void setDinner_rules(String dinner_rules) {
            this.dinner_rules = dinner_rules;
        }
    }

    /**
     * Sport section: unlike the meal sections it stores its coin as an Integer and has sport_tips
     * and motion_king_rules strings instead of the meal sections' Steps/steps_num pair.
     */
    public static class SportBean {
        /**
         * sportKing is an Integer here, whereas DietBean's dietKing is a String, so the two cannot
         * be compared without parsing.
         */
        private Integer sportKing;
        private Integer sport_coin;
        private String sport_tips;
        private String motion_king_rules;
        private Integer is_get;

        public Integer getIs_get() {
            return is_get;
        }

        public void setIs_get(Integer is_get) {
            this.is_get = is_get;
        }

        public Integer getSportKing() {
            return sportKing;
        }

        public void setSportKing(Integer sportKing) {
            this.sportKing = sportKing;
        }

        public Integer getSport_coin() {
            return sport_coin;
        }

        public void setSport_coin(Integer sport_coin) {
            this.sport_coin = sport_coin;
        }

        public String getSport_tips() {
            return sport_tips;
        }

        public void setSport_tips(String sport_tips) {
            this.sport_tips = sport_tips;
        }

        public String getMotion_king_rules() {
            return motion_king_rules;
        }

        public void setMotion_king_rules(String motion_king_rules) {
            this.motion_king_rules = motion_king_rules;
        }
    }

    /**
     * Diet section, shaped like SportBean but with dietKing held as a String.
     */
    public static class DietBean {
        private String dietKing;
        private Integer diet_coin;
        private String diet_tips;
        private String diet_king_rules;
        private Integer is_get;

        public Integer getIs_get() {
            return is_get;
        }

        public void setIs_get(Integer is_get) {
            this.is_get = is_get;
        }

        public String getDietKing() {
            return dietKing;
        }

        public void setDietKing(String dietKing) {
            this.dietKing = dietKing;
        }

        public Integer getDiet_coin() {
            return diet_coin;
        }

        public void setDiet_coin(Integer diet_coin) {
            this.diet_coin = diet_coin;
        }

        public String getDiet_tips() {
            return diet_tips;
        }

        public void setDiet_tips(String diet_tips) {
            this.diet_tips = diet_tips;
        }

        public String getDiet_king_rules() {
            return diet_king_rules;
        }

        public void setDiet_king_rules(String diet_king_rules) {
            this.diet_king_rules = diet_king_rules;
        }
    }

    /**
     * Totals section, following the meal-section pattern of an Integer allSteps beside String
     * steps, coin and rules fields; here the is_get accessors come after the others.
     */
    public static class AllStepsBean {
        private Integer allSteps;
        private String all_steps_num;
        private String all_coin_num;
        private String all_coin_rules;
        private Integer is_get;

        public Integer getAllSteps() {
            return allSteps;
        }

        public void setAllSteps(Integer allSteps) {
            this.allSteps = allSteps;
        }

        public String getAll_steps_num() {
            return all_steps_num;
        }

        public void setAll_steps_num(String all_steps_num) {
            this.all_steps_num = all_steps_num;
        }

        public String getAll_coin_num() {
            return all_coin_num;
        }

        public void setAll_coin_num(String all_coin_num) {
            this.all_coin_num = all_coin_num;
        }

        public String getAll_coin_rules() {
            return all_coin_rules;
        }

        public void setAll_coin_rules(String all_coin_rules) {
            this.all_coin_rules = all_coin_rules;
        }

        public Integer getIs_get() {
            return is_get;
        }

        public void setIs_get(Integer is_get) {
            this.is_get = is_get;
        }
    }
}
