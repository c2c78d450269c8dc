package cn.welraria.login.model;

/**
 * Reply of relations/exerciser/hasRelateExerciser: data is true when the user already has an
 * exerciser (a related student or a sport lover).
 */
public class GetHasRelateExerciserResult {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
