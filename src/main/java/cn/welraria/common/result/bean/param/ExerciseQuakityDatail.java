/*
 * Counts of an exercise's quality grades (done, good and perfect), each held as a nullable
 * Integer.
 */
package cn.welraria.common.result.bean.param;

public class ExerciseQuakityDatail {

    private Integer done;
    private Integer good;
    private Integer perfect;

    public Integer getDone() {
        return done;
    }

    public void setDone(Integer done) {
        this.done = done;
    }

    public Integer getGood() {
        return good;
    }

    public void setGood(Integer good) {
        this.good = good;
    }

    public Integer getPerfect() {
        return perfect;
    }

    public void setPerfect(Integer perfect) {
        this.perfect = perfect;
    }

    public ExerciseQuakityDatail() {
    }

    /**
     * Sets only good and perfect; done stays null until setDone is called, so readers must handle
     * a null done.
     */
    public ExerciseQuakityDatail(Integer good, Integer perfect) {
        this.good = good;
        this.perfect = perfect;
    }
}
