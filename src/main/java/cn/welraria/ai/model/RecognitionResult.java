package cn.welraria.ai.model;

import java.util.Arrays;

/**
 * What the native engine makes of one pose: status 1 once a body is recognised in the start pose
 * (0 otherwise), whether the engine is paused, the repetitions counted, the grade of the last one
 * (1 done, 2 good, 3 perfect) with the grades of all of them, a hint (non-zero: the body should
 * be repositioned), the last repetition's score and the average score. The recogniser adds the
 * share of the frame that the body spans. The native engine creates it with the no-argument
 * constructor and sets the fields by name.
 */
public class RecognitionResult {
    private int status;
    private boolean isPaused;
    private int count;
    private int grade;
    private int[] grades = new int[0];
    private int hint;
    private double score;
    private double avgScore;
    private float widthPercent;
    private float heightPercent;

    public RecognitionResult() {
    }

    public int getStatus() {
        return status;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public int getCount() {
        return count;
    }

    public int getGrade() {
        return grade;
    }

    public int[] getGrades() {
        return grades;
    }

    public int getHint() {
        return hint;
    }

    public double getScore() {
        return score;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public float getWidthPercent() {
        return widthPercent;
    }

    public void setWidthPercent(float widthPercent) {
        this.widthPercent = widthPercent;
    }

    public float getHeightPercent() {
        return heightPercent;
    }

    public void setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;
    }

    @Override
    public String toString() {
        return "RecognitionResult{status=" + status + ", isPaused=" + isPaused + ", count=" + count
                + ", grade=" + grade + ", grades=" + Arrays.toString(grades) + ", hint=" + hint
                + ", score=" + score + ", avgScore=" + avgScore + ", widthPercent=" + widthPercent
                + ", heightPercent=" + heightPercent + "}";
    }
}
