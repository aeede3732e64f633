package com.raltatec.crydcb.entity;

/**
 * EventBus event: a manuscript changed (e.g. it was issued), lists showing it refresh.
 */
public class ManuscriptRefreshEntity {
}
