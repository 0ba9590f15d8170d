/*
 * Typed view of the cameras reply: the outer class adds the data branch to BaseActModel's code and
 * msg, and each nested class maps one level further down to the camera entries. Readers walk
 * getData().getRes().getCameras() and must check each step, since any level stays null when it was
 * never set.
 */
package com.cyvidex.usm.models;

import java.util.List;

/**
 * Cameras of one location: data.res.cameras, each with its device serial and channel number.
 */
public class CamerasActModel extends BaseActModel
{
    private CamerasData data;

    public CamerasData getData()
    {
        return data;
    }

    public void setData(CamerasData data)
    {
        this.data = data;
    }

    /**
     * Static nesting lets each level be created without an enclosing instance, through its
     * implicit no-argument constructor.
     */
    public static class CamerasData
    {
        private CameraModel res;

        public CameraModel getRes()
        {
            return res;
        }

        public void setRes(CameraModel res)
        {
            this.res = res;
        }

        public static class CameraModel
        {
            private List<MCamera> cameras;

            public List<MCamera> getCameras()
            {
                return cameras;
            }

            public void setCameras(List<MCamera> cameras)
            {
                this.cameras = cameras;
            }

            public static class MCamera
            {
                private String device_serial;
                /**
                 * Defaults to 0 when never set, which cannot be told apart from a real channel 0.
                 */
                private int channel_no;

                public String getDevice_serial()
                {
                    return device_serial;
                }

                public void setDevice_serial(String device_serial)
                {
                    this.device_serial = device_serial;
                }

                public int getChannel_no()
                {
                    return channel_no;
                }

                public void setChannel_no(int channel_no)
                {
                    this.channel_no = channel_no;
                }
            }
        }
    }
}
