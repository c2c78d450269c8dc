/*
 * Gives the trainmodel spacing decoration a name in the home package, adding no behaviour of its
 * own.
 */
package cn.welraria.homemodel.util;

/**
 * The home part's name for com.example.trainmodel.util.SpaceItemDecorationNew.
 */
public class SpaceItemDecorationNew extends com.example.trainmodel.util.SpaceItemDecorationNew {
    /**
     * Passes all three spacing values to the parent unchanged.
     */
    public SpaceItemDecorationNew(int leftRight, int topBottom, int edge) {
        super(leftRight, topBottom, edge);
    }
}
