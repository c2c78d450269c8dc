/*
 * A plain holder for a list of CollectItem entries; nothing checks the list, so it stays null
 * until setItems is called.
 */
package cn.welraria.common.bean.sportItem;

import java.util.List;

/**
 * An exerciser's saved combinations.
 */
public class CollectedSportsList {

    private List<CollectItem> items;

    public List<CollectItem> getItems() {
        return items;
    }

    public void setItems(List<CollectItem> items) {
        this.items = items;
    }
}
