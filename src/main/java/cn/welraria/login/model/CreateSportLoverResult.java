package cn.welraria.login.model;

/**
 * Reply of relations/exerciser/amateursInit; the app reads only the HTTP status.
 */
public class CreateSportLoverResult {
}
