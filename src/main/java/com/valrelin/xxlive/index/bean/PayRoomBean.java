/*
 * Pairs a ticket string with a RoomStreamBean; the ticket getter returns "" when the ticket is
 * null or empty.
 */
package com.valrelin.xxlive.index.bean;

public class PayRoomBean {
    private String ticket;
    private RoomStreamBean stream;

    public String getTicket() {
        if(ticket!=null&& ticket.length()!=0){
            return ticket;
        }
        return "";
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * A null stream yields a new RoomStreamBean that is not stored, so changes made to it are
     * lost.
     */
    public RoomStreamBean getStream() {
        if(stream==null) {
            return new RoomStreamBean();
        }
        return stream;
    }

    public void setStream(RoomStreamBean stream) {
        this.stream = stream;
    }
}
