package cn.welraria.homemodel.util;

/**
 * The home part's name for com.example.trainmodel.util.SpaceItemDecoration.
 */
public class SpaceItemDecoration extends com.example.trainmodel.util.SpaceItemDecoration {
    public SpaceItemDecoration(int leftRight, int topBottom) {
        super(leftRight, topBottom);
    }
}
