package app.client

import app.service.Service

interface ServiceClient : Service
